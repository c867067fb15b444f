/*
 * Keeps the text last passed to setText in oriText, switches off automatic link detection when
 * built, and ignores every scrollTo call. The listener, animating and line-limit properties are
 * stored for callers; nothing in this class reads them.
 */
package carbon.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ExpandTextView : AppCompatTextView {

    var animEndListener: (() -> Unit)? = null
    var changeListener: ((Int) -> Unit)? = null
    var startExpandAnimListener: (() -> Unit)? = null
    var animating = false
    /**
     * Updated on every setText(text, type) call, so it holds the text exactly as it was passed in.
     */
    var oriText: CharSequence? = null
    private val statusBarHeight: Int
        get() {
            val resources = context.resources
            return resources.getDimensionPixelSize(
                    resources.getIdentifier("status_bar_height",
                            "dimen", "android"))
        }

    var maxLimitLines = Int.MAX_VALUE
    /**
     * Copies maxLines once, when the view is initialised; later changes to maxLines do not update
     * it.
     */
    var limitLines = maxLines

    override fun setText(text: CharSequence?, type: BufferType) {
        oriText = text
        super.setText(text, type)
    }

    // Intentionally does nothing
    fun setExpand(expand: Boolean) {
    }

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = android.R.attr.textViewStyle) : super(context, attrs, defStyleAttr) {
        // Turn off automatic link detection
        autoLinkMask = 0
    }

    // Scroll requests are ignored
    override fun scrollTo(x: Int, y: Int) {
    }

}
