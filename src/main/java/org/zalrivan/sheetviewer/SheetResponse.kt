/*
 * Parsed sheet reply: data holds rows of cells, and sheet_name maps to sheetName.
 */
package org.zalrivan.sheetviewer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SheetResponse(@SerializedName("sheet_name") val sheetName: String, val success: Boolean, val data: List<List<SheetItem>>)
