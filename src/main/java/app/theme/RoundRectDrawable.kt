/*
 * Fills a rounded rectangle inset from the drawable's bounds, picking the fill color from the tint
 * for the current drawable state on every draw.
 */
package app.theme

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

open class RoundRectDrawable(val radius: Float, val inset: Float, val tint: ColorStateList?) : Drawable() {
  val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  @JvmField
  val bounds = RectF()

  override fun draw(canvas: Canvas) {
    if (tint != null) paint.color = tint.getColorForState(state, tint.defaultColor)
    canvas.drawRoundRect(bounds, radius, radius, paint)
  }

  override fun setAlpha(alpha: Int) {
    paint.alpha = alpha
  }

  override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
    super.setBounds(left, top, right, bottom)
    // The rect shrinks by inset on each side; setBounds(0, 0, 100, 50) with inset 4 gives (4, 4,
    // 96, 46).
    bounds[left + inset, top + inset, right - inset] = bottom - inset
  }

  override fun setColorFilter(cf: ColorFilter?) {
    paint.colorFilter = cf
  }

  override fun getOpacity(): Int {
    return PixelFormat.TRANSLUCENT
  }

  /**
   * Returning true makes the owning view pass its state in, which draw then reads through the
   * tint.
   */
  override fun isStateful(): Boolean {
    return true
  }


}
