package app.shimmer

import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.mutableStateOf
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.model.AuthLevel
import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory
import java.util.Arrays
import java.util.ServiceConfigurationError
import java.util.concurrent.ConcurrentHashMap

/**
 * Each switch value picks one value to build. Cases that construct objects build a fresh instance
 * on every call.
 */
class SwitchProvider(val switch: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (switch) {
            // Runs for 1600 ms after a 300 ms delay, then starts again from the beginning.
            0 -> infiniteRepeatable(tween(1600, 300), RepeatMode.Restart)
            1 -> fe.y_2.a(c2.w_2.b, c2.w_2.c)
            2 -> hu.f_2.a
            3 -> Unit
            4 -> Unit
            5 -> jb.c_2.a
            6 -> mutableStateOf(false)
            7 -> oc0.a_2.b.f().a("Inject koin instances").a.b.a(null, null, kg0.a_2::class) as kg0.a_2
            8 -> l0.t_2(intArrayOf(0), intArrayOf(0))
            9 -> ConcurrentHashMap<String, Any?>()
            10 -> mb.b_2(okhttp3.OkHttpClient())
            11 -> {
                val nlResources = ja0.a_2(1)
                val frResources = ja0.a_2(0)
                // The subject is the constant NL, so nlResources is always returned, although both
                // are built.
                when (AmaliaSdkLocale.NL) {
                    AmaliaSdkLocale.NL -> nlResources
                    AmaliaSdkLocale.FR -> frResources
                }
            }
            12 -> Handler(Looper.getMainLooper())
            // Reading case 13 always throws, so this value has to be supplied some other way
            // before it is read.
            13 -> throw IllegalStateException("MiniplayerTheme not provided")
            14 -> Paint().apply { isAntiAlias = true }
            15 -> Paint().apply {
                isAntiAlias = true
                isFilterBitmap = true
            }
            16 -> AuthLevel.a()
            17 -> ContentAccessCategory.a()
            18 -> r3.n_2(0L)
            19 -> r3.n_2(0L)
            20 -> Unit
            21 -> Unit
            22 -> rw.b_2(1.0f, 1.0f)
            23 -> {
                // Any failure while building the list is rethrown as ServiceConfigurationError,
                // with the original kept as the cause.
                val iterator = try {
                    Arrays.asList(mb.c_2()).iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                ee.kg_2.a(iterator.asSequence().toList())
            }
            24 -> {
                val iterator = try {
                    Arrays.asList(eb.b_2()).iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                ee.kg_2.a(iterator.asSequence().toList())
            }
            25 -> null
            26 -> null
            27 -> Unit
            28 -> ya.a_2.a
            else -> ya.l_2.a
        }
    }
}
