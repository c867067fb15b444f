/*
 * Contract for views that draw their own elevation shadow. It exposes elevation and translationZ,
 * spot and ambient colours, a shadow colour list, and a drawShadow call onto a canvas.
 */
package app.ui.widget

import android.content.res.ColorStateList
import android.graphics.Canvas

interface ElevationShadowTarget {
    fun setOutlineSpotShadowColor(color: ColorStateList?)

    fun setOutlineAmbientShadowColor(color: ColorStateList?)

    fun drawShadow(canvas: Canvas?)

    var elevation: Float

    var translationZ: Float

    fun getElevationShadowColor(): ColorStateList

    fun setElevationShadowColor(color: ColorStateList?)

}
