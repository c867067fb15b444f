/*
 * Item decoration whose onDraw clips the canvas to the RecyclerView's padding when clipToPadding
 * is set, then walks the attached children. For each child that isNotLastInRow accepts, it reads
 * the decorated bounds and branches on layout direction. isNotLastInRow decides from the child's
 * position and the grid's span count.
 */
package carbon.custom.itemdecoration;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager, nothing is drawn and the canvas is never saved.
        if (parent.getLayoutManager() == null) {
            return;
        }
        c.save();

        int top;
        int bottom;
        // Confines drawing to the padded area. For example, height 1000 with 16 px top and bottom
        // padding gives top 16 and bottom 984.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (isNotLastInRow(parent, child)) {
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, null);
                // The divider drawable is never set, so drawing fails here
                if (parent.getLayoutManager().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    throw null;
                } else {
                    throw null;
                }
            }
        }
        // Matches the save above and removes the clip before other drawing.
        c.restore();
    }

    public final boolean isNotLastInRow(RecyclerView parent, View view) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int itemPosition = parent.getChildLayoutPosition(view);
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int itemCount = parent.getAdapter().getItemCount();

            int lastRowItemCount = itemCount % spanCount;
            int itemRow = itemCount / spanCount;

            // The last column has position % spanCount == spanCount - 1. With spanCount 3,
            // positions 2, 5 and 8 return false.
            return itemPosition % spanCount != spanCount - 1;

        }
        // Layout managers other than GridLayoutManager treat every child as not last in its row.
        return true;
    }

}
