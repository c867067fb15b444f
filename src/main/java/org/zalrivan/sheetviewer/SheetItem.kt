/*
 * One sheet cell; @Keep preserves its fields for reflective JSON parsing.
 */
package org.zalrivan.sheetviewer

import androidx.annotation.Keep

@Keep
data class SheetItem(val mediaType: String, val content: String, val background: String, val runs: List<Run>)
