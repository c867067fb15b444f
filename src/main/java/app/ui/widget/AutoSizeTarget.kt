/*
 * Contract for widgets whose text size adapts, taking a mode, a step size, and minimum and maximum
 * sizes.
 */
package app.ui.widget

import carbon.widget.AutoSizeTextMode

/**
 * 文字大小自动适应
 */
interface AutoSizeTarget {
    fun setAutoSizeText(mode: AutoSizeTextMode)
    fun setAutoSizeStepGranularity(granularity: Float)
    fun setMinTextSize(minSize: Float)
    fun setMaxTextSize(maxSize: Float)
}
