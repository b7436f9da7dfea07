/*
 * Draws a small badge: a red filled circle centred in the drawable's bounds, with the given text
 * in white on top. Sizes come from the system display metrics. The circle has an 8dp radius and
 * the intrinsic size is 16dp, so at intrinsic size the circle exactly fills the drawable. Alpha
 * and colour filter are applied to both paints, so the circle and the text change together.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue

class CircleTextDrawable(private val text: String) : Drawable() {
    private val circlePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        style = Paint.Style.FILL
    }

    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = spToPx(11f) // 设置字体大小为 11sp
        textAlign = Paint.Align.CENTER
    }
    
    private val textBounds = Rect()

   /**
    * Rounds to the nearest pixel by adding 0.5 before truncating; at density 1.33, 8dp gives 10.64
    * + 0.5 = 11.14, so 11px.
    */
   fun dpToPx(dp: Int): Int {
      return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
   }

   fun spToPx(sp: Float): Float {
      return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)
   }

   override fun draw(canvas: Canvas) {

      canvas.drawCircle(bounds.centerX().toFloat(), bounds.centerY().toFloat(), dpToPx(8).toFloat(), circlePaint)
        // Measures the text so its baseline can be moved down by half its height, which roughly
        // centres it vertically; with centerY 20 and text 10px tall, the baseline lands at 25.
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        canvas.drawText(
            text,
            bounds.centerX().toFloat(),
            bounds.centerY() + textBounds.height() / 2f,
            textPaint
        )
    }

   override fun getIntrinsicWidth(): Int{
      return dpToPx(16)
   }

   override fun getIntrinsicHeight(): Int{
      return dpToPx(16)
   }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        circlePaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        circlePaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
    }
}
