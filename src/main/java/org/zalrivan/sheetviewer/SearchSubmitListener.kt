/*
 * Input dialog handler that opens the entered text as a sheet url, leaving the column choice to
 * the reply.
 */
package org.zalrivan.sheetviewer

import com.afollestad.materialdialogs.MaterialDialog

class SearchSubmitListener(
    private val activity: MainActivity
) : (MaterialDialog, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, text: CharSequence) {
        activity.openSheet(text.toString(), -1)
    }
}
