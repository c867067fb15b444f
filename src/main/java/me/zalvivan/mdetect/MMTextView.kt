/*
 * A TextView whose constructors re-set the initial text through setMMText, so text given in the
 * layout is shown after ZawgyiConverter.convert.
 */
package me.zalvivan.mdetect

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import converter.ZawgyiConverter

class MMTextView : TextView {
    constructor(context: Context) : super(context) {
        setMMText(text.toString())
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setMMText(text.toString())
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setMMText(text.toString())
    }

    /**
     * Runs the shown text through convert again when it is read.
     */
    val mmText: CharSequence
        get() = ZawgyiConverter.convert(text.toString())

    fun setMMText(unicodeString: String) {
        setText(ZawgyiConverter.convert(unicodeString))
    }
}
