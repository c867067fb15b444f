/*
 * Keeps a label checkbox in the label editor list in step with two things: the adapter's in-memory
 * selection of label ids and the stored links between the adapter's sheet and its labels. Each
 * checkbox gets its own listener, bound to its adapter, view holder and label.
 */
package app.listeners;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import org.zalrivan.db.AppDatabase;
import org.zalrivan.db.entity.Label;
import org.zalrivan.db.entity.LabelLink;
import org.zalrivan.sheetviewer.EditLabelAdapter;
import org.zalrivan.sheetviewer.EditLabelVH;

public final class LabelCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final EditLabelAdapter adapter;

    public final EditLabelVH holder;

    public final Label label;

    public LabelCheckedChangeListener(EditLabelAdapter adapter, EditLabelVH holder, Label label) {
        this.adapter = adapter;
        this.holder = holder;
        this.label = label;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        EditLabelAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Label label = this.label;
        // Throws if the adapter or holder given to the constructor was null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$holder");

        // Checking adds the id to the selection and inserts a link row. Unchecking removes the id
        // and deletes the link by sheet id and label id.
        if (isChecked) {
            adapter.getSelectLabelIds().add(adapter.getCurrentList().get(holder.getLayoutPosition()).getId());
            AppDatabase instance = AppDatabase.instance;
            int sheetId = adapter.sheetId;
            int labelId = label.getId();
            instance.labelLinkDao().insertLabelLink(new LabelLink(0, sheetId, labelId));
            return;
        }

        // Casting to Object picks the remove(Object) overload, so the id is removed by value and
        // is never taken as an index if the selection is a List.
        adapter.getSelectLabelIds().remove((Object) label.getId());
        AppDatabase instance = AppDatabase.instance;
        instance.labelLinkDao().delete(adapter.sheetId, label.getId());
    }
}
