/*
 * Item decoration for a StaggeredGridLayoutManager that gives every item a zero offset on all four
 * sides.
 */
package carbon.custom.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredSpacingDecor extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        // Both casts require a StaggeredGridLayoutManager and its layout params. Any other manager
        // throws ClassCastException.
        RecyclerView.LayoutParams params =
                (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();

        params.getViewLayoutPosition();

        int itemCount = parent.getAdapter().getItemCount();

        outRect.set(0, 0, 0, 0);
    }

}
