/*
 * An image view that points down or, when setExpand(true) is called, turns 180 degrees. It shows
 * the platform down arrow only when no image was supplied.
 */
package carbon.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RotateButton : AppCompatImageView {


    fun setExpand(expand: Boolean) {
        rotation = if (expand) 180F else 0F
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {

        // Runs after super, so an image set through XML attributes is kept.
        if (drawable == null){
            setImageResource(android.R.drawable.arrow_down_float)
        }
    }
}
