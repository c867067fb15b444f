/*
 * Contract for views that take a touch margin for each of the four edges.
 */
package app.ui.widget

interface TouchMarginTarget {
    fun setTouchMargin(left: Int, top: Int, right: Int, bottom: Int)
}
