/*
 * Receives a loaded drawable and shows it inline in a search row's first text view as an image
 * span, scaled to fit the available width.
 */
package org.zalrivan.sheetviewer

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.min
import org.zalrivan.sheetviewer.databinding.ItemSearchBinding

class SearchImageTarget(val binding: ItemSearchBinding) : CustomTarget<Drawable>() {
    override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
        // Fit the image into the screen width less margins, keeping its aspect ratio
        val dw = min(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32f), drawable.intrinsicWidth)
        // Integer math: if the width budget is 984 px, a 2000×1000 image gets dw 984 and dh
        // 984*1000/2000 = 492.
        val dh = dw * drawable.intrinsicHeight / drawable.intrinsicWidth
        drawable.setBounds(0, 0, dw, dh)
        // The span covers this one-character text, so the drawable stands in for the whole string.
        val sb = SpannableString("\uEEFE")
        sb.setSpan(ImageSpan(drawable), 0, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.firstText.text = sb
    }

    /**
     * Clearing leaves the current text of firstText as it is.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
