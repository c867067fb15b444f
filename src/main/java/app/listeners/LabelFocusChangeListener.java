/*
 * Reacts to a label field gaining or losing focus in the label editor list. Gaining focus only
 * moves the caret to the end. Losing focus posts a follow-up task to the list and then commits the
 * edit: the last row creates a label from non-blank text, other rows rename when the trimmed text
 * differs from the stored name, and a blank field is refilled with the stored name. Creates and
 * renames both go through the adapter's checkRename with a callback.
 */
package app.listeners;

import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.zalrivan.sheetviewer.EditLabelAdapter;
import org.zalrivan.sheetviewer.EditLabelAdapter.DoFocusCreateLabel;
import org.zalrivan.sheetviewer.EditLabelAdapter.DoFocusRename;
import org.zalrivan.sheetviewer.EditLabelVH;
import org.zalrivan.sheetviewer.databinding.ItemLabelBinding;

import kotlin.text.StringsKt;

public final class LabelFocusChangeListener implements View.OnFocusChangeListener {
    public final EditLabelAdapter adapter;

    public final EditLabelVH holder;

    public LabelFocusChangeListener(EditLabelAdapter adapter, EditLabelVH holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        EditLabelAdapter adapter = this.adapter;
        EditLabelVH holder = this.holder;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$holder");
        RecyclerView recycler = adapter.recyclerView;
        // Throws if the adapter's recycler view was never set.
        if (recycler == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedProperty("recyclerView");
            throw null;
        }

        // While the RecyclerView is computing layout, the whole handler is skipped, so no edit is
        // committed and no text is reset during a layout pass.
        if (recycler.isComputingLayout()) {
            return;
        }
        ItemLabelBinding binding = holder.getBinding();
        if (hasFocus) {
            EditText editText = binding.editText;
            if (editText != null) {
                editText.setSelection(editText.length());
            }
        } else {
            ViewGroup group = adapter.recyclerView;
            if (group == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedProperty("recyclerView");
                throw null;
            } else {
                group.post(new LabelScrollRunnable(adapter, 1));
            }
        }
        // -1 is RecyclerView.NO_POSITION. A holder that is no longer laid out has no row to read a
        // name from, so the commit is skipped.
        if (!hasFocus && holder.getLayoutPosition() != -1) {
            if (holder.getLayoutPosition() == adapter.getItemCount() - 1) {
                Editable text = binding.editText.getText();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "etLabel.text");
                // A blank last row falls through to the general path below.
                if (StringsKt.trim(text).length() > 0) {
                    EditText editText = binding.editText;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(editText);

                    Editable text1 = editText.getText();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(text1);

                    String input = StringsKt.trim(text1).toString();
                    DoFocusCreateLabel callback = new DoFocusCreateLabel(adapter, binding);

                    // Id 0 is passed for the create path, matching the Done handler; returning
                    // here skips the rename path.
                    adapter.checkRename(holder, 0, input, callback);
                    return;
                }
            }
            Editable text = binding.editText.getText();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "etLabel.text");
            if (StringsKt.trim(text).length() > 0) {
                String name = adapter.getCurrentList().get(holder.getLayoutPosition()).getName();
                Editable text2 = binding.editText.getText();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text2, "etLabel.text");
                // Trimming happens before the comparison. So stored "Work" and typed " Work "
                // count as equal and nothing is saved, while "Home" triggers a rename under the
                // row's existing id.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(name, StringsKt.trim(text2).toString())) {
                    int id = adapter.getCurrentList().get(holder.getLayoutPosition()).getId();
                    EditText editText2 = binding.editText;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(editText2);
                    Editable text3 = editText2.getText();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(text3);
                    String input = StringsKt.trim(text3).toString();
                    DoFocusRename callback = new DoFocusRename(adapter, holder);

                    adapter.checkRename(holder, id, input, callback);
                    return;
                }
            } else {
                // Blank text is never saved; the field is restored to the name stored for this
                // row.
                binding.editText.setText(Editable.Factory.getInstance().newEditable(adapter.getCurrentList().get(holder.getLayoutPosition()).getName()));
            }
        }
    }
}
