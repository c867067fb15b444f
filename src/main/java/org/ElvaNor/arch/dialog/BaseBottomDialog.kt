/*
 * Bottom sheet dialog base that, on creation, sizes itself to 65% of the real screen height, docks
 * to the bottom, and on tablets narrows to maxWidth. onCreate looks up the sheet's behavior, sets
 * its peek height, and registers a DismissOnHiddenCallback. It then hands off to onDialogReady for
 * the subclass. setContentView also replaces the sheet background with a rounded-top drawable.
 */
package org.ElvaNor.arch.dialog

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.dialog.DismissOnHiddenCallback
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.DeviceUtils

abstract class BaseBottomDialog(context: Context, var maxWidth: Int) : BottomSheetDialog(context, 0) {
    private var peekHeight = 0
    /**
     * This is read once during construction, so it is the window the BottomSheetDialog has at that
     * point. The !! uses below rely on it not being null.
     */
    val dialogWindow: Window? = getWindow()
    var sheetBehavior: BottomSheetBehavior<*>? = null

    private var dialogHeight = 0
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = DismissOnHiddenCallback(this)
    var created = false
    private var screenHeight = 0


    /**
     * Caches the behavior after the first successful lookup. It returns null while the
     * design_bottom_sheet view is not in the window yet, so callers check the result before
     * touching sheetBehavior.
     */
    fun getBottomSheetBehavior(): BottomSheetBehavior<*>? {
        if (sheetBehavior != null) {
            return sheetBehavior
        }

        val bottomSheet = dialogWindow!!.findViewById<View?>(R.id.design_bottom_sheet) ?: return null
        sheetBehavior = BottomSheetBehavior.from(bottomSheet)
        return sheetBehavior
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        created = true


        val context = getContext()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        // On API 17 and up, getRealSize measures the full display including system bars. Older
        // versions fall back to getSize.
        if (Build.VERSION.SDK_INT >= 17) windowManager.defaultDisplay.getRealSize(point)
        else windowManager.defaultDisplay.getSize(point)

        screenHeight = point.y
        // For example, a screen 2000 px tall gives 1300 px for both the peek height and the window
        // height.
        peekHeight = (screenHeight.toDouble() * 0.65).toInt()
        if (created && peekHeight > 0 && null != getBottomSheetBehavior()) {
            sheetBehavior!!.setPeekHeight(peekHeight)
        }

        dialogHeight = (screenHeight.toDouble() * 0.65).toInt()
        if (created && dialogHeight > 0) {
            // The window fills the width but takes only the computed height, pinned to the bottom
            // edge.
            dialogWindow!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight)
            dialogWindow.setGravity(Gravity.BOTTOM)
        }




        if (null != getBottomSheetBehavior()) {
            sheetBehavior!!.setBottomSheetCallback(bottomSheetCallback)
        }

        // On tablets with a positive maxWidth, the window narrows to that width and a touch
        // outside it cancels the dialog. Other devices keep the full width.
        if (DeviceUtils.isTablet()) {
            //非手机设备 window变小
            if (maxWidth > 0) {
                val params = dialogWindow!!.attributes
                params.width = maxWidth
                dialogWindow.attributes = params
                setCanceledOnTouchOutside(true)
            }
        }
        // Runs last, so subclasses see the sizes, behavior and callback already applied.
        onDialogReady()
    }

    abstract fun onDialogReady()

    override fun setContentView(view: View) {
        super.setContentView(view)
        if (dialogWindow != null) {
            val roundedBackground = ContextCompat.getDrawable(
                context, org.zalrivan.sheetviewer.R.drawable.bg_round_top_left_right
            )

            // The lookup is not null-checked, so it relies on the sheet view existing after
            // super.setContentView. mutate keeps the background change from reaching other users
            // of the same drawable.
            val bottomSheet = dialogWindow.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet.background = roundedBackground!!.mutate()
        }
    }
}
