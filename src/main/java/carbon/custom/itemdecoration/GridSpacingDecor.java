/*
 * Sets per-item offsets for a grid RecyclerView. Left and right come from the item's column and
 * are mirrored under right-to-left layout, and items below the first row get their top offset
 * cleared.
 */
package carbon.custom.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecor extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);

        // The layout manager must be a GridLayoutManager, or this cast throws ClassCastException.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();

        // Column within the row: spanCount 3 with position 7 gives column 1.
        int itemColumn = (position % spanCount);

        if (parent.getLayoutManager().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            outRect.left = spanCount * 0 / spanCount - ((0 * itemColumn) / spanCount);
            outRect.right = (0 * itemColumn) / spanCount;
        } else {
            outRect.left = (0 * itemColumn) / spanCount;
            outRect.right = spanCount * 0 / spanCount - ((0 * itemColumn) / spanCount);
        }
        // Positions below spanCount form the first row and keep their top offset.
        if (position >= spanCount) {
            outRect.top = 0;
        }
    }

}
