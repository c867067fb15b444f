/*
 * Builds ColorStateLists for themed controls from foreground, accent, error and primary colors.
 * ColorStateList returns the color of the first state set that matches, so each list runs from the
 * most specific state to an empty set that always matches as the fallback. createColorStateList
 * holds the shared eight-state order, which getControlColors and the translucent activated,
 * primary and secondary variants reuse. The JvmOverloads methods take the error color from the
 * theme's carbon_colorError when none is given.
 */
package app.theme

import android.content.Context
import android.content.res.ColorStateList
import app.util.ThemeUtils
import carbon.R
import carbon.drawable.AlphaWithParentDrawable

object ThemeColors {

  @JvmOverloads
  fun getControlColors(context: Context, colorForeground20: Int, colorForeground54: Int, colorAccent: Int, colorError: Int = ThemeUtils.getThemeColor(context, R.attr.carbon_colorError)): ColorStateList {
    return createColorStateList(colorForeground54, colorAccent, colorForeground20, colorError)
  }

  @JvmOverloads
  fun getCheckableColors(context: Context, colorForeground54: Int, colorAccent: Int, colorError: Int = ThemeUtils.getThemeColor(context, R.attr.carbon_colorError)): ColorStateList {
    val colors = IntArray(3)
    colors[0] = colorAccent
    colors[1] = colorError
    colors[2] = colorForeground54
    // Only three state sets here: not enabled, invalid, then the empty fallback.
    return ColorStateList(arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(R.attr.carbon_state_invalid),
            intArrayOf()), colors)
  }

  @JvmOverloads
  fun getAlphaColors(context: Context, colorForeground54: Int, colorAccent: Int, colorForeground20: Int, colorError: Int = ThemeUtils.getThemeColor(context, R.attr.carbon_colorError)): ColorStateList {
    val colors = IntArray(8)
    colors[0] = colorForeground20
    colors[1] = colorError
    colors[2] = colorAccent
    colors[3] = colorAccent
    colors[4] = colorAccent
    colors[5] = colorAccent
    colors[6] = colorAccent
    colors[7] = colorForeground54
    // Same eight state sets and colors as createColorStateList, but built as the AlphaWithParent
    // list type.
    return AlphaWithParentDrawable.AlphaWithParentColorStateList(arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(R.attr.carbon_state_invalid),
            intArrayOf(R.attr.carbon_state_indeterminate),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_activated),
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf()), colors)
  }

  @JvmOverloads
  fun getCheckColors(context: Context, colorForeground54: Int, colorAccent: Int, colorError: Int = ThemeUtils.getThemeColor(context, R.attr.carbon_colorError)): ColorStateList {
    val colors = IntArray(3)
    colors[0] = colorAccent
    colors[1] = colorError
    colors[2] = colorForeground54
    return AlphaWithParentDrawable.AlphaWithParentColorStateList(arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(R.attr.carbon_state_invalid),
            intArrayOf()), colors)
  }

  fun createColorStateList(defaultColor: Int, activatedColor: Int, disabledColor: Int, errorColor: Int): ColorStateList {
    // Disabled uses disabledColor, indices 2 to 6 use activatedColor, and the default uses
    // defaultColor.
    val colors = IntArray(8)
    colors[0] = disabledColor
    colors[1] = errorColor
    colors[2] = activatedColor
    colors[3] = activatedColor
    colors[4] = activatedColor
    colors[5] = activatedColor
    colors[6] = activatedColor
    colors[7] = defaultColor
    // Because the first match wins, disabled beats every other state; an enabled, checked view
    // skips entries 0 to 2 and gets activatedColor, while a disabled, checked view gets
    // disabledColor.
    return ColorStateList(arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(R.attr.carbon_state_invalid),
            intArrayOf(R.attr.carbon_state_indeterminate),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_activated),
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf()), colors)
  }

  fun getActivatedColors(context: Context): ColorStateList {
    // Each theme color keeps its RGB and gets alpha 0x12 (18 of 255); 0xFF2196F3 becomes
    // 0x122196F3. Default and disabled are 0, so those states are fully transparent.
    return createColorStateList(0,
            ThemeUtils.getThemeColor(context, R.attr.carbon_colorControlActivated) and 0x00FFFFFF or 0x12000000,
            0,
            ThemeUtils.getThemeColor(context, R.attr.carbon_colorError) and 0x00FFFFFF or 0x12000000)
  }

  fun getPrimaryColors(context: Context): ColorStateList {
    // Same masking as getActivatedColors, with colorPrimary for the activated states.
    return createColorStateList(0,
            ThemeUtils.getThemeColor(context, R.attr.colorPrimary) and 0x00FFFFFF or 0x12000000,
            0,
            ThemeUtils.getThemeColor(context, R.attr.carbon_colorError) and 0x00FFFFFF or 0x12000000)
  }

  fun getSecondaryColors(context: Context): ColorStateList {
    // Same masking as getActivatedColors, with colorSecondary for the activated states.
    return createColorStateList(0,
            ThemeUtils.getThemeColor(context, R.attr.colorSecondary) and 0x00FFFFFF or 0x12000000,
            0,
            ThemeUtils.getThemeColor(context, R.attr.carbon_colorError) and 0x00FFFFFF or 0x12000000)
  }

}
