/*
 * Handles the keyboard's Done action in a label editing row. On the last row, a non-blank entry
 * goes to the adapter's checkRename with id 0, and focus is later moved back to the last row. On
 * any other row, focus simply advances to the next row.
 */
package app.listeners;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.zalrivan.sheetviewer.EditLabelAdapter;
import org.zalrivan.sheetviewer.EditLabelAdapter.BindCreateLabel;
import org.zalrivan.sheetviewer.EditLabelVH;
import org.zalrivan.sheetviewer.databinding.ItemLabelBinding;

import kotlin.text.StringsKt;

public final class LabelEditorActionListener implements TextView.OnEditorActionListener {
    public final EditLabelAdapter adapter;

    public final EditLabelVH holder;

    public final ItemLabelBinding binding;

    public LabelEditorActionListener(EditLabelAdapter adapter, EditLabelVH holder, ItemLabelBinding binding) {
        this.adapter = adapter;
        this.holder = holder;
        this.binding = binding;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        EditLabelAdapter adapter = this.adapter;
        EditLabelVH holder = this.holder;
        ItemLabelBinding binding = this.binding;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$holder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
        // Other actions return false, so default handling still applies to them.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Resets the adapter's focus marker to -1 and its pending text to empty before either
            // branch runs, so both are cleared even when nothing is saved.
            adapter.setFocusedPosition(-1);
            adapter.setPendingText("");
            // Position itemCount - 1 is the last row. With 5 items, Done on row 4 takes the create
            // path, while Done on row 2 focuses row 3.
            if (holder.getLayoutPosition() == adapter.getItemCount() - 1) {

                Editable text = binding.editText.getText();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "etLabel.text");

                // Blank or whitespace-only text is ignored: nothing is created and no refocus is
                // posted, though true is still returned.
                if (StringsKt.trim(text).length() > 0) {
                    EditText editText = binding.editText;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(editText);
                    Editable text1 = editText.getText();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(text1);
                    adapter.checkRename(holder, 0, StringsKt.trim(text1).toString(), new BindCreateLabel(adapter, binding));
                    ViewGroup group = adapter.recyclerView;
                    if (group != null) {
                        // Posting runs the refocus after the current message has finished, not
                        // inside this callback.
                        group.post(new LabelScrollRunnable(adapter, 0));
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedProperty("recyclerView");
                        throw null;
                    }
                }
            } else {
                adapter.focusItem(holder.getLayoutPosition() + 1);
            }
            return true;
        }
        return false;
    }
}
