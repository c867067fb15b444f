package app.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.ListAdapter;

import com.blankj.utilcode.util.x_2;

import java.util.List;

import checks.ArgChecks;
import org.zalrivan.sheetviewer.MainActivity;
import org.zalrivan.sheetviewer.MainActivity$initView$adapter$1;
import properties.PropertyRef;

// Observers extracted from MainActivity.initView inline lambdas.
public final class SheetListObserver implements androidx.lifecycle.k_2 {
    /**
     * Type 0 reacts to the sheet list. Type 1 and every other value only refresh the adapter and
     * ignore the emitted list's contents.
     */
    public final int type;
    public final Object activity;
    public final Object adapter;
    public SheetListObserver(final MainActivity activity, final MainActivity$initView$adapter$1 adapter, final int type) {
        this.type = type;
        this.activity = activity;
        this.adapter = adapter;
    }
    @Override
    public void a(final Object o) {
        switch (this.type) {
            case 0: {
                final MainActivity activity = (MainActivity)this.activity;
                final MainActivity$initView$adapter$1 adapter = (MainActivity$initView$adapter$1)this.adapter;
                final List list = (List)o;
                final PropertyRef[] delegatedProperties = MainActivity.delegatedProperties;
                ArgChecks.checkNotNullParameter(activity, "this$0");
                ArgChecks.checkNotNullParameter(adapter, "$adapter");
                // A null list counts as empty, so null never reaches submitList.
                final int isEmpty = (list != null && !list.isEmpty()) ? 0 : 1;
                if (isEmpty != 0) {
                    // Empty list: only the child at index 1 stays visible
                    final FrameLayout container = activity.getBinding().flContent;
                    for (int i = 0; i < container.getChildCount(); ++i) {
                        final View child = container.getChildAt(i);
                        if (i == 1) {
                            child.setVisibility(0);
                        }
                        else {
                            child.setVisibility(8);
                        }
                    }
                    final ImageView ivLabel = activity.getBinding().ivLabel;
                    ArgChecks.checkNotNullValue(ivLabel, "binding.ivLabel");
                    x_2.d(ivLabel, false, 0.0f, 2);
                    // The label toggle is reset, so the other observers skip their re-call step
                    // while the list is empty.
                    activity.getBinding().ivLabel.setSelected(false);
                }
                else {
                    final ImageView ivLabel2 = activity.getBinding().ivLabel;
                    ArgChecks.checkNotNullValue(ivLabel2, "binding.ivLabel");
                    x_2.d(ivLabel2, true, 0.0f, 2);
                    // sheets is only replaced when data arrives; an empty emission leaves the
                    // previous list in place.
                    activity.sheets = list;
                    // Data present: only the children after index 2 stay visible
                    final FrameLayout container2 = activity.getBinding().flContent;
                    for (int j = 0; j < container2.getChildCount(); ++j) {
                        final View child2 = container2.getChildAt(j);
                        // Indexes 0 to 2 are hidden and 3 onward are shown; with 5 children only 3
                        // and 4 are visible. Reordering the children of flContent changes which
                        // views these index rules pick.
                        if (j > 2) {
                            child2.setVisibility(0);
                        }
                        else {
                            child2.setVisibility(8);
                        }
                    }
                    ArgChecks.checkNotNullValue(list, "data");
                    final ListAdapter listAdapter = adapter;
                    // Handed to the adapter only in the non-empty branch, so an empty emission
                    // does not clear what the adapter shows.
                    listAdapter.submitList(list);
                }
                return;
            }
            case 1: {
                final MainActivity activity2 = (MainActivity)this.activity;
                final MainActivity$initView$adapter$1 adapter2 = (MainActivity$initView$adapter$1)this.adapter;
                final List list2 = (List)o;
                final PropertyRef[] delegatedProperties2 = MainActivity.delegatedProperties;
                ArgChecks.checkNotNullParameter(activity2, "this$0");
                ArgChecks.checkNotNullParameter(adapter2, "$adapter");
                // While the label toggle is selected, the adapter is re-called with its own field
                // before the full refresh.
                if (activity2.getBinding().ivLabel.isSelected()) {
                    adapter2.f(adapter2.c);
                }
                // A full refresh with no per-item diff.
                adapter2.notifyDataSetChanged();
                return;
            }
            default: {
                final MainActivity activity3 = (MainActivity)this.activity;
                final MainActivity$initView$adapter$1 adapter3 = (MainActivity$initView$adapter$1)this.adapter;
                final List list3 = (List)o;
                final PropertyRef[] delegatedProperties3 = MainActivity.delegatedProperties;
                ArgChecks.checkNotNullParameter(activity3, "this$0");
                ArgChecks.checkNotNullParameter(adapter3, "$adapter");
                // Same steps as type 1.
                if (activity3.getBinding().ivLabel.isSelected()) {
                    adapter3.f(adapter3.c);
                }
                adapter3.notifyDataSetChanged();
                return;
            }
        }
    }
}
