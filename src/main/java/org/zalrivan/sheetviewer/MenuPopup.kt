package org.zalrivan.sheetviewer

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils

import razerdp.basepopup.BasePopupWindow

/**
 * The overflow menu: one row per item, here only "About". A tap hands the popup and the row's
 * index to onItemClick, then closes the menu. It opens over the anchor, aligned to its top end.
 */
class MenuPopup(
    context: Context,
    onItemClick: (BasePopupWindow, Int) -> Unit,
    itemStyle: (TextView) -> Unit
) : BasePopupWindow(context) {

    init {
        val items = arrayOf(context.getString(R.string.about))
        // The theme's window background, so the menu turns dark in night mode with its white text.
        val background = TypedValue()
        context.theme.resolveAttribute(android.R.attr.colorBackground, background, true)
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(background.data)
            elevation = SizeUtils.dp2px(8f).toFloat()
        }
        for ((index, item) in items.withIndex()) {
            val row = TextView(context).apply {
                text = item
                textSize = 16f
                minWidth = SizeUtils.dp2px(160f)
                setPadding(SizeUtils.dp2px(16f), SizeUtils.dp2px(12f), SizeUtils.dp2px(16f), SizeUtils.dp2px(12f))
            }
            itemStyle(row)
            row.setOnClickListener {
                onItemClick(this, index)
                dismiss()
            }
            list.addView(row)
        }
        setContentView(list)
        // Right-to-left layouts mirror the side and the 10 dp shift.
        val rtl = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        setPopupGravity(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, Gravity.TOP or if (rtl) Gravity.LEFT else Gravity.RIGHT)
        setOffsetX(if (rtl) -SizeUtils.dp2px(10f) else SizeUtils.dp2px(10f))
    }
}
