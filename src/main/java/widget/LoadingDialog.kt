package widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar
import app.ui.dialog.DialogConfig

/**
 * A modal spinner. The dialog is built on the first show and kept in the config, so dialog is
 * non-null from then on.
 */
class LoadingDialog(context: Context) {
    private val config = DialogConfig(context)

    val dialog: Dialog?
        get() = config.dialog

    fun show() {
        val dialog = config.dialog ?: Dialog(config.context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(ProgressBar(context))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(config.cancelable)
            setOnCancelListener(config.onCancelListener)
            config.dialog = this
        }
        dialog.show()
    }
}
