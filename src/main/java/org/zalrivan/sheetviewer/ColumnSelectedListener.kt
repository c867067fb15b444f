/*
 * Dialog list selection handler that imports the already fetched sheet using the column the user
 * picked.
 */
package org.zalrivan.sheetviewer

import com.afollestad.materialdialogs.MaterialDialog

class ColumnSelectedListener(
    private val activity: MainActivity,
    private val url: String,
    private val result: SheetResponse
) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        // The picked label is a 1-based column number, so label "3" imports column 3, read from
        // cell index 2 of each row.
        activity.importSheet(url, result,text.toString().toInt(), text.toString().toInt() - 1)
    }
}
