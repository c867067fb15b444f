/*
 * Item decoration for lists that sets offsets for every item except the last, using the same
 * rectangle in either layout direction.
 */
package carbon.custom.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LinearSpacingDecor extends RecyclerView.ItemDecoration {


    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (parent.getLayoutManager().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // The last position, itemCount - 1, is skipped and keeps the rect as given.
            if (itemPosition < parent.getAdapter().getItemCount() - 1) {
                outRect.set(0,
                        0,
                        0,
                        0);
            }
        } else {
            if (itemPosition < parent.getAdapter().getItemCount() - 1) {
                outRect.set(0,
                        0,
                        0,
                        0);
            }
        }
    }

}
