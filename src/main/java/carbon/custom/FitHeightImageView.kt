/*
 * Sizes an image view from a fixed height. When the parent gives an exact height and the drawable
 * is a BitmapDrawable, the width is set from the bitmap's aspect ratio and the width spec is
 * ignored. Any other case uses the normal measurement. The deprecated maximum-size accessors only
 * forward to maxHeight and maxWidth.
 */
package carbon.custom

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import carbon.widget.ImageView

class FitHeightImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // Only a BitmapDrawable exposes the bitmap whose pixel size gives the ratio, so any
            // other drawable takes the normal measurement.
            if (drawable != null && drawable is BitmapDrawable) {
                val bm = (drawable as BitmapDrawable).bitmap
                val height = MeasureSpec.getSize(heightMeasureSpec)
                // Multiplying before dividing keeps integer precision. For example, height 300
                // with a 400x200 bitmap gives 300*400/200 = 600. The result truncates, so 101 with
                // a 3x2 bitmap gives 151.
                val width = height * bm.width / bm.height //按比例扩展宽度
                setMeasuredDimension(width, height)
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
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
