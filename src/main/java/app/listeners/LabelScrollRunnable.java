/*
 * Deferred task posted to the label list's RecyclerView by the label listeners: the Done handler
 * posts mode 0 and the focus handler posts mode 1.
 */
package app.listeners;

import android.view.ViewGroup;

import org.zalrivan.sheetviewer.EditLabelAdapter;

public final class LabelScrollRunnable implements Runnable {
    public final int mode;

    public final EditLabelAdapter adapter;

    public LabelScrollRunnable(EditLabelAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                EditLabelAdapter adapter = this.adapter;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Mode 0 focuses the last row. Its position is computed when the task runs, so it
                // reflects changes made before the task was posted.
                adapter.focusItem(adapter.getItemCount() - 1);
                return;
            }
            default: {
                EditLabelAdapter adapter = this.adapter;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                ViewGroup group = adapter.recyclerView;
                // Throws if the adapter's recycler view was never set.
                if (group == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedProperty("recyclerView");
                    throw null;
                }
                group.getFocusedChild();
                return;
            }
        }
    }
}
