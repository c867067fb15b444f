/*
 * Contract for views with a stroke whose width and colour list can be set.
 */
package app.ui.widget

import android.content.res.ColorStateList

interface StrokeTarget {
    fun setStrokeWidth(width: Float)

    fun setStroke(color: ColorStateList)
}
