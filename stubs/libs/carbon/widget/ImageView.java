// Stand-in for Carbon's carbon.widget.ImageView (the Carbon library is not served): an AppCompat
// ImageView with the maximum-size accessors that the project's image views override.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class ImageView extends AppCompatImageView {
    public ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMaximumHeight() {
        return getMaxHeight();
    }

    public int getMaximumWidth() {
        return getMaxWidth();
    }

    public void setMaximumHeight(int maximumHeight) {
        setMaxHeight(maximumHeight);
    }

    public void setMaximumWidth(int maximumWidth) {
        setMaxWidth(maximumWidth);
    }
}
