/*
 * An EditText whose constructors convert only a non-null hint with ZawgyiConverter.convert and
 * leave any initial text unchanged. The text goes through that conversion only when setMMText is
 * called.
 */
package me.zalvivan.mdetect

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import converter.ZawgyiConverter

class MMEditText : EditText {
    constructor(context: Context) : super(context) {
        // hint is null when none was set, and conversion is skipped then.
        if (hint != null) {
            setHint(ZawgyiConverter.convert(hint.toString()))
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (hint != null) {
            setHint(ZawgyiConverter.convert(hint.toString()))
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        if (hint != null) {
            setHint(ZawgyiConverter.convert(hint.toString()))
        }
    }

    /**
     * Returns the current text after another pass through convert.
     */
    val mmText: CharSequence
        get() = ZawgyiConverter.convert(getText().toString())

    fun setMMText(unicodeString: String) {
        setText(ZawgyiConverter.convert(unicodeString))
    }
}
