/*
 * Contract for views that take four inset values, an inset colour, and a listener for inset
 * changes.
 */
package app.ui.widget

import carbon.widget.OnInsetsChangedListener

interface InsetsTarget {
    fun setInset(x: Int, y: Int, z: Int, w: Int)

    fun setInsetColor(color: Int)

    fun setOnInsetsChangedListener(listener: OnInsetsChangedListener)
}
