/*
 * Fills the width the parent offers and derives the height from the drawable's intrinsic aspect
 * ratio, rounding up. The width spec's size is used whatever its mode, and the height spec is
 * ignored whenever a drawable is set. With no drawable it falls back to normal measurement, and
 * the deprecated maximum-size accessors only forward to maxHeight and maxWidth.
 */
package carbon.custom

import android.content.Context
import android.util.AttributeSet
import carbon.widget.ImageView
import kotlin.math.ceil

/**
 * description:填充控件宽度，按比例缩放,确定宽高比
 */
class FitWidthImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr) {


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = drawable
        if (d != null) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Rounds up so the image is never cut short by truncation. For example, width 1000
            // with a 3x2 intrinsic size gives 1000*2/3 = 666.67, which becomes 667.
            val height = ceil((width.toFloat() * d.intrinsicHeight).toDouble() / d.intrinsicWidth).toInt()
            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }


    @Deprecated("", ReplaceWith("maximumHeight = maximumHeight"))
    override fun getMaximumHeight(): Int = maxHeight

    @Deprecated("", ReplaceWith("maximumWidth = maximumWidth"))
    override fun getMaximumWidth(): Int = maxWidth

    @Deprecated("", ReplaceWith("maximumHeight = maximumHeight"))
    override fun setMaximumHeight(maximumHeight: Int) {
        maxHeight = maximumHeight
    }

    @Deprecated("", ReplaceWith("maximumWidth = maximumWidth"))
    override fun setMaximumWidth(maximumWidth: Int) {
        maxWidth = maximumWidth
    }
}
