/*
 * Dialog confirm action that deletes a sheet record, its paragraphs for that url and column, and
 * its entry in the paragraphProgress preferences, keyed by url.
 */
package org.zalrivan.sheetviewer

import com.afollestad.materialdialogs.MaterialDialog

import org.zalrivan.db.AppDatabase
import org.zalrivan.db.entity.Sheet

class DeleteSheetAction (private val item: Sheet,
                         private val activity: MainActivity): (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        AppDatabase.getInstance().sheetDao()
            .deleteSheet(item)
        AppDatabase.getInstance().paragraphDao()
            .deleteParagraphs(item.url, item.theColumn)
        activity.paragraphSp.remove(item.url)
    }
}
