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
        RecyclerView.c0_2 holder = this.holder;
        Label label = this.label;
        checks.ArgChecks.checkNotNullParameter(adapter, "this$0");
        checks.ArgChecks.checkNotNullParameter(holder, "$holder");

        // Checking adds the id to the selection and inserts a link row. Unchecking removes the id
        // and deletes the link by itemType and label id.
        if (isChecked) {
            adapter.getSelectLabelIds().add(adapter.getItem(holder.getLayoutPosition()).getId());
            AppDatabase.Companion companion = AppDatabase.Companion;
            AppDatabase instance = AppDatabase.instance;
            String itemType = adapter.itemType;
            int labelId = label.getId();
            instance.paragraphDao().insert(new LabelLink(0, itemType, labelId, 1, null));
            return;
        }

        // The cast to Object selects remove(Object), so the id value is removed rather than the
        // element at that index.
        adapter.getSelectLabelIds().remove((Object) label.getId());
        AppDatabase.Companion companion = AppDatabase.Companion;
        AppDatabase instance = AppDatabase.instance;
        instance.paragraphDao().delete(adapter.itemType, label.getId());
    }
}
