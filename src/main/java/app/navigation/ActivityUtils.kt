/*
 * Helpers that act on whichever activity getTopActivity reports as in front: opening a URL in an
 * outside viewer, showing a share sheet built from a caller-supplied intent, and adding a fragment
 * over the activity's content area. None of them takes a context. Each looks up the top activity
 * at call time, so the result depends on which screen is showing when it is called.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.ActivityUtils.getTopActivity
import org.lorsavan.sharedialog.ShareBottomDialog

object ActivityUtils {

/**
 * Throws NullPointerException when getTopActivity() returns null.
 */
@JvmStatic
fun openUrl(url: String) {
    val ac: Activity? = getTopActivity()
    // The view intent is started only when resolveActivity finds an app to handle it. Otherwise
    // the call does nothing.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (null != intent.resolveActivity(ac!!.packageManager)) {
        ac.startActivity(intent)
    }
}

@JvmStatic
fun showShareDialog(action: () -> Intent): ShareBottomDialog {
    // action runs after the dialog is built and before show, so its intent is in place when the
    // sheet appears. The dialog is returned so callers can dismiss it.
    val dialog = ShareBottomDialog(getTopActivity())
    dialog.shareIntent = action.invoke()
    dialog.show()
    return dialog
}

/**
 * 添加Fragment到栈顶Activity
 *
 * @param addToBackStack 是否添加到任务栈中(用于Fragment切换返回)
 */

@JvmStatic
fun addFragmentToActivity(fragment: Fragment?, addToBackStack: Boolean = true) {

    // Nothing happens when no activity is on top. A top activity that is not a FragmentActivity
    // makes the cast throw, and a null fragment fails at the !!.
    val activity = getTopActivity()
    if (null != activity) {
        val fm = (activity as FragmentActivity).supportFragmentManager;
        var args = fragment!!.arguments

        if (args == null) {
            args = Bundle()
            fragment.arguments = args
        }

        // These keys are written into the fragment's own arguments and read back in the loop. The
        // container is the window content view and the fragment is never hidden. A null tag makes
        // getString fall back to the class name.
        args.putInt("args_id", android.R.id.content)
        args.putBoolean("args_is_hide", false)
        args.putBoolean("args_is_add_stack", true == addToBackStack)
        args.putString("args_tag", null)

        if (fm != null) {
            val fragments = arrayOf(fragment)
            val ft: FragmentTransaction = fm.beginTransaction()
            var i = 0
            val len = fragments.size
            while (i < len) {
                val f = fragments[i]
                val args = f.arguments ?: return
                val tag = args.getString("args_tag", f.javaClass.name)
                // A fragment already added under the same tag (by default the same class) is
                // removed in the same transaction, so repeated calls replace it instead of
                // stacking duplicates.
                val prevF: Fragment? = fm.findFragmentByTag(tag)
                if (null != prevF && prevF.isAdded) {
                    ft.remove(prevF)
                }

                ft.add(args.getInt("args_id"), f, tag)
                if (args.getBoolean("args_is_hide")) {
                    ft.hide(f)
                }

                if (args.getBoolean("args_is_add_stack")) {
                    ft.addToBackStack(tag)
                }
                i++
            }

            // Allowing state loss lets the commit run even after the activity has saved its state,
            // but then the change may be lost on restore.
            ft.commitAllowingStateLoss()
        }

    }
}
}
