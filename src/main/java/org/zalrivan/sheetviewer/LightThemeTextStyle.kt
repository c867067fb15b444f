/*
 * Text view styler that turns the text white only when the app's current configuration is in night
 * mode; otherwise the color is left unchanged.
 */
package org.zalrivan.sheetviewer

import android.content.res.Configuration
import android.graphics.Color
import android.widget.TextView

import com.blankj.utilcode.util.Utils

object LightThemeTextStyle : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        if ((Utils.getApp().resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            textView.setTextColor(Color.WHITE)
        }
    }
}
