/*
 * Mutable settings for a dialog: the context it is built with, the dialog once made, whether it
 * can be cancelled, and a cancel listener that setOnCancel replaces.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

class DialogConfig(val context: Context) {
    var dialog: Dialog? = null
    var cancelable = true
    var onCancelListener: DialogInterface.OnCancelListener? = null

    fun setOnCancel(listener: DialogInterface.OnCancelListener?) {
        onCancelListener = listener
    }
}
