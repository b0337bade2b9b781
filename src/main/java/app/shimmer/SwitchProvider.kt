/*
 * Builds a value for a kind that is fixed at construction, once per invoke call. Kind 0 gives a
 * 1600 ms tween that starts after a 300 ms delay and restarts forever. Other kinds give a
 * main-looper Handler, a fresh Paint, a ConcurrentHashMap, a false mutable state, a staggered-grid
 * state at item 0 with offset 0, Unit or null.
 */
package app.shimmer

import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.mutableStateOf
import java.util.concurrent.ConcurrentHashMap

class SwitchProvider(val switch: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (switch) {
            0 -> infiniteRepeatable(tween<Float>(1600, 300), RepeatMode.Restart)
            3 -> Unit
            4 -> Unit
            6 -> mutableStateOf(false)
            // The discover screen's grid state (app.util3.DiscoverScreenKt), at its first item.
            8 -> LazyStaggeredGridState(0, 0)
            9 -> ConcurrentHashMap<String, Any?>()
            12 -> Handler(Looper.getMainLooper())
            // Kind 13 always throws, and any kind not listed throws AssertionError.
            13 -> throw IllegalStateException("MiniplayerTheme not provided")
            14 -> Paint().apply { isAntiAlias = true }
            15 -> Paint().apply {
                isAntiAlias = true
                isFilterBitmap = true
            }
            20 -> Unit
            21 -> Unit
            25 -> null
            26 -> null
            27 -> Unit
            // The other kinds (and the default) wait in SwitchProviderWaiting.kt.
            else -> throw AssertionError("SwitchProvider kind $switch")
        }
    }
}
