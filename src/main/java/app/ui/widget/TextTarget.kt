/*
 * Contract for widgets that show text. It exposes their TextPaint, setters for size, colour list,
 * typeface with an index and all-caps, and reading or replacing the text itself.
 */
package app.ui.widget

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.TextPaint

interface TextTarget {


    fun getPaint(): TextPaint

    /**
     * 文本大小
     */
    fun setTextSize(textSize: Float)

    /**
     * 文本颜色
     */
    fun setTextColor(color: ColorStateList)

    /**
     * 文本字体
     */
    fun setTypeface(typeface: Typeface, index: Int)


    fun getText(): CharSequence

    fun setText(text: CharSequence)

    /**
     * 全部大写
     */
    fun setAllCaps(isAllCaps: Boolean)

}
