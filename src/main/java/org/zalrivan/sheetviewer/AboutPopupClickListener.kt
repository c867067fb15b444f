/*
 * Popup menu item handler that opens the about screen, whichever popup or item position was
 * clicked.
 */
package org.zalrivan.sheetviewer

import com.blankj.utilcode.util.ActivityUtils

import razerdp.basepopup.BasePopupWindow

object AboutPopupClickListener: (BasePopupWindow, Int)->Unit {
    override fun invoke(popup: BasePopupWindow, position: Int) {
        ActivityUtils.startActivity(AboutAppActivity::class.java)
    }
}
