/*
 * Adapts Drawable callbacks to one of three targets chosen by kind. Kind 0 forwards invalidation
 * and scheduling to a ComicHandler. Kind 1, the default, ignores invalidation and passes
 * scheduling to target as a Drawable.Callback when it is non-null. Any other kind treats target as
 * an a_2: invalidation raises its K value by one and stores the drawable's packed intrinsic size
 * in L, and scheduling goes through the Handler held by b_2.a.
 */
package ui.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import b2.e_2
import app.state.k1_2
import kotlin.Lazy
import mc.a_2
import mc.b_2

class DrawableCallbackWrapper : Drawable.Callback {
    val kind: Int
    var target: Any? = null

    /**
     * Default is kind 1 with a null target, so invalidation does nothing and the safe calls drop
     * scheduling.
     */
    constructor() {
        kind = 1
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    private fun onDrawableChanged(drawable: Drawable) {}

    override fun invalidateDrawable(drawable: Drawable) {
        when (kind) {
            0 -> (target as ComicHandler).invalidateSelf()
            1 -> onDrawableChanged(drawable)
            else -> {
                val painter = target as a_2
                val invalidateTick: k1_2 = painter.K
                // value must hold a Number; each invalidation adds one to it.
                invalidateTick.value = (invalidateTick.value as Number).toInt() + 1
                val painterDrawable = painter.J
                // Width and height are packed as raw float bits into one Long; a negative size maps to the "unspecified" value
                val intrinsicSize: Long
                // Both sizes must be non-negative; a negative width or height, which a drawable
                // reports when it has no intrinsic size, selects the constant below.
                if (painterDrawable.intrinsicWidth >= 0 && painterDrawable.intrinsicHeight >= 0) {
                    val width = painterDrawable.intrinsicWidth.toFloat()
                    val height = painterDrawable.intrinsicHeight.toFloat()
                    // For example, a 24 by 16 drawable packs to 0x41C00000 in the high 32 bits and
                    // 0x41800000 in the low 32 bits.
                    intrinsicSize = (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or
                        (java.lang.Float.floatToRawIntBits(height).toLong() and 0xffffffffL)
                } else {
                    intrinsicSize = 9205357640488583168L
                }
                painter.L.value = e_2(intrinsicSize)
            }
        }
    }

    override fun scheduleDrawable(drawable: Drawable, runnable: Runnable, uptimeMillis: Long) {
        when (kind) {
            0 -> (target as ComicHandler).scheduleSelf(runnable, uptimeMillis)
            1 -> (target as Drawable.Callback?)?.scheduleDrawable(drawable, runnable, uptimeMillis)
            else -> ((b_2.a as Lazy).value as Handler).postAtTime(runnable, uptimeMillis)
        }
    }

    override fun unscheduleDrawable(drawable: Drawable, runnable: Runnable) {
        when (kind) {
            0 -> (target as ComicHandler).unscheduleSelf(runnable)
            1 -> (target as Drawable.Callback?)?.unscheduleDrawable(drawable, runnable)
            else -> ((b_2.a as Lazy).value as Handler).removeCallbacks(runnable)
        }
    }
}
