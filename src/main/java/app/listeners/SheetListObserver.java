/*
 * Observer that keeps MainActivity's sheet list screen in step with changes, picking its reaction
 * by the type code. Type 0 receives the sheet list: when it is null or empty it shows the
 * empty-state child of the loading container and hides the first image. Otherwise it shows that
 * image, stores the list in activity.sheets, shows the content children and submits the list to
 * the adapter. Types 1 and above ignore the value and, if the first image is selected, reapply the
 * adapter's current filter before forcing a full rebind.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;


import androidx.lifecycle.Observer;

import java.util.List;

import carbon.custom.LoadingLayout;
import kotlin.jvm.internal.Intrinsics;
import org.zalrivan.sheetviewer.MainActivity;

// Observers extracted from MainActivity.initView inline lambdas.
public final class SheetListObserver implements Observer<Object> {
    /**
     * 0 for the list observer; 1 and every other value share the same refresh branch.
     */
    public final int type;
    /**
     * Held as Object and cast back in onChanged, so the constructor's MainActivity and
     * SheetListAdapter parameter types are what keep those casts valid.
     */
    public final Object activity;
    public final Object adapter;
    public SheetListObserver(final MainActivity activity, final MainActivity.SheetListAdapter adapter, final int type) {
        this.type = type;
        this.activity = activity;
        this.adapter = adapter;
    }
    @Override
    public void onChanged(final Object o) {
        switch (this.type) {
            case 0: {
                final MainActivity activity = (MainActivity)this.activity;
                final MainActivity.SheetListAdapter adapter = (MainActivity.SheetListAdapter)this.adapter;
                final List list = (List)o;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                // isEmpty is 1 for a null or empty list and 0 otherwise, so a null value takes the
                // empty-state path instead of failing.
                final int isEmpty = (list != null && !list.isEmpty()) ? 0 : 1;
                if (isEmpty != 0) {
                    // Empty list: only the child at index 1 stays visible
                    final LoadingLayout container = activity.getBinding().loadingContainer;
                    for (int i = 0; i < container.getChildCount(); ++i) {
                        final View child = container.getChildAt(i);
                        if (i == 1) {
                            child.setVisibility(View.VISIBLE);
                        }
                        else {
                            child.setVisibility(View.GONE);
                        }
                    }
                    final ImageView ivLabel = activity.getBinding().firstImage;
                    Intrinsics.checkNotNullExpressionValue(ivLabel, "binding.firstImage");
                    // The empty state also clears the first image's selection, so the refresh
                    // branches skip reapplying the filter until it is selected again.
                    ivLabel.setVisibility(View.GONE);
                    activity.getBinding().firstImage.setSelected(false);
                }
                else {
                    final ImageView ivLabel2 = activity.getBinding().firstImage;
                    Intrinsics.checkNotNullExpressionValue(ivLabel2, "binding.firstImage");
                    ivLabel2.setVisibility(View.VISIBLE);
                    // Cached on the activity before submission; the empty branch leaves any
                    // earlier value in place.
                    activity.sheets = list;
                    // Data present: only the children after index 2 stay visible
                    final LoadingLayout container2 = activity.getBinding().loadingContainer;
                    for (int j = 0; j < container2.getChildCount(); ++j) {
                        final View child2 = container2.getChildAt(j);
                        // Indexes 0 to 2 are hidden and 3 onward are shown; with 5 children only 3
                        // and 4 are visible. Reordering the children of loadingContainer changes which
                        // views these index rules pick.
                        if (j > 2) {
                            child2.setVisibility(View.VISIBLE);
                        }
                        else {
                            child2.setVisibility(View.GONE);
                        }
                    }
                    // list is non-null here because null took the empty branch, so this check
                    // cannot throw.
                    Intrinsics.checkNotNullExpressionValue(list, "data");
                    adapter.submitList(list);
                }
                return;
            }
            case 1: {
                final MainActivity activity2 = (MainActivity)this.activity;
                final MainActivity.SheetListAdapter adapter2 = (MainActivity.SheetListAdapter)this.adapter;
                final List list2 = (List)o;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullParameter(adapter2, "$adapter");
                if (activity2.getBinding().firstImage.isSelected()) {
                    // Passes the adapter's own filter back to setFilter, reapplying the current
                    // filter rather than changing it.
                    adapter2.setFilter(adapter2.filter);
                }
                adapter2.notifyDataSetChanged();
                return;
            }
            default: {
                final MainActivity activity3 = (MainActivity)this.activity;
                final MainActivity.SheetListAdapter adapter3 = (MainActivity.SheetListAdapter)this.adapter;
                final List list3 = (List)o;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                Intrinsics.checkNotNullParameter(adapter3, "$adapter");
                if (activity3.getBinding().firstImage.isSelected()) {
                    adapter3.setFilter(adapter3.filter);
                }
                adapter3.notifyDataSetChanged();
                return;
            }
        }
    }
}
