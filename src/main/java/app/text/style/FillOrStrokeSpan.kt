package app.text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class FillOrStrokeSpan(
  val style: DrawStyle
) : CharacterStyle(), UpdateAppearance {
  /**
   * A null paint is left alone, so the span changes nothing.
   */
  override fun updateDrawState(textPaint: TextPaint?) {
    if (textPaint == null) return
    when (val s = style) {
      Fill -> {
        textPaint.style = Paint.Style.FILL
      }
      is Stroke -> {
        textPaint.style = Paint.Style.STROKE
        textPaint.strokeWidth = s.width
        textPaint.strokeMiter = s.miter
        textPaint.strokeJoin = when (s.join) {
          StrokeJoin.Miter -> Paint.Join.MITER
          StrokeJoin.Round -> Paint.Join.ROUND
          StrokeJoin.Bevel -> Paint.Join.BEVEL
          else -> Paint.Join.MITER
        }
        textPaint.strokeCap = when (s.cap) {
          StrokeCap.Butt -> Paint.Cap.BUTT
          StrokeCap.Round -> Paint.Cap.ROUND
          StrokeCap.Square -> Paint.Cap.SQUARE
          else -> Paint.Cap.BUTT
        }
        // Sets the stroke's path effect on the shared paint, or clears it when there is none,
        // so the outline follows only the width, miter, join, cap and path effect set here.
        textPaint.pathEffect = s.pathEffect?.asAndroidPathEffect()
      }
    }
  }
}
