/*
 * A Button whose constructors run the text already set, such as text from layout attributes,
 * through ZawgyiConverter.convert and show the result.
 */
package me.zalvivan.mdetect

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import converter.ZawgyiConverter

class MMButtonView : Button {
    constructor(context: Context) : super(context) {
        setMMText(getText().toString())
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setMMText(getText().toString())
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setMMText(getText().toString())
    }

    /**
     * Runs the displayed text through the same convert call again, instead of returning it as
     * stored.
     */
    val mmText: String
        get() = ZawgyiConverter.convert(getText().toString())

    fun setMMText(unicodeString: String) {
        setText(ZawgyiConverter.convert(unicodeString))
    }
}
