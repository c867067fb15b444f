/*
 * One styled text range with a bold flag, colour string, start and end.
 */
package org.zalrivan.sheetviewer

import androidx.annotation.Keep

@Keep
data class Run(val isBold: Boolean, val fontColor: String, val start: Int, val end: Int)
