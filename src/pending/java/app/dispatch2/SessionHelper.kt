/*
 * Implements eight callback interfaces in one class, and the integer kind fixed at construction
 * picks the branch each interface method takes. create builds executors and Firebase components
 * from a container. transfer maps a double through one of six curves, and apply either encodes a
 * session record to bytes or wraps a time source in an AnalyticsCollector. invoke passes event
 * flags to a playback listener. Each method has its own else branch, so one kind value can lead to
 * unrelated results in different methods; onFailure ignores kind entirely.
 */
package app.dispatch2

import analytics.AnalyticsCollector
import analytics.AnalyticsEventListener
import android.media.metrics.LogSessionId
import android.util.Log
import android.view.WindowManager
import color.ColorMath
import color.DoubleTransfer
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import common.InstanceContainer
import common.ListenerEvent
import common.TimeSource
import components.ProviderFactory
import encoding.EventTransformer
import java.util.concurrent.ScheduledExecutorService
import media.EventFlags
import media.PlaybackListener
import media.PlayerEvents
import session.SessionAction
import sessions.SessionEncoding
import sessions.SessionEventType
import sessions.SessionRecord
import settings.SettingsCallback
import tasks.FailureListener
import text.TextCharsets
import transforms.ValueTransform

/**
 * Shared implementation of several callbacks; [kind] selects the behaviour.
 */
class SessionHelper(
    val kind: Int
) : ProviderFactory, ValueTransform, FailureListener, SessionAction, ListenerEvent, DoubleTransfer, EventTransformer, SettingsCallback {

    /**
     * The extra argument is accepted and dropped; only kind is stored.
     */
    constructor(kind: Int, extra: Any?) : this(kind)

    companion object {
        @JvmStatic
        fun noneLogSessionId(): LogSessionId {
            return LogSessionId.LOG_SESSION_ID_NONE
        }

        @JvmStatic
        fun setCutoutMode(params: WindowManager.LayoutParams, layoutInDisplayCutoutMode: Int) {
            params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
        }
    }

    /**
     * Logs under the Crashlytics tag whatever the kind, with the exception attached so its stack
     * trace is printed.
     */
    override fun onFailure(e: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
    }

    /**
     * Kinds 11 and 22 take the same path: the flags are wrapped in PlayerEvents and handed to the
     * listener.
     */
    override fun invoke(o: Any?, flags: EventFlags) {
        when (kind) {
            11 -> {
                (o as PlaybackListener).onPlayerEvents(PlayerEvents(flags))
            }
            22 -> {
                (o as PlaybackListener).onPlayerEvents(PlayerEvents(flags))
            }
            else -> {
                val listener = o as AnalyticsEventListener
            }
        }
    }

    /**
     * Kind 5 serialises the record with the shared encoder, logs one SESSION_START line and
     * returns the string's bytes in TextCharsets.charset; every other kind casts o to TimeSource
     * and returns a new AnalyticsCollector over it.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            5 -> {
                val record = o as SessionRecord
                val s = SessionEncoding.encoder.encode(record)
                val eventType = SessionEventType.SESSION_START
                Log.d("FirebaseSessions", "Session Event Type: SESSION_START")
                return s.toByteArray(TextCharsets.charset)
            }
            else -> {
                return AnalyticsCollector(o as TimeSource)
            }
        }
    }

    override fun execute() {
        val sessionFlag = androidx.media3.session.b_2.g
    }

    /**
     * Kinds 13 and 14 work on the magnitude and let copySign restore the input's sign, so -x
     * always maps to minus the result for x.
     */
    override fun transfer(value: Double): Double {
        when (kind) {
            // Below the threshold the curve is linear, and above it a power of 0.41666 is offset
            // and scaled. For example, 0.001 is under 0.0031308 and gives 0.001 / 0.07739938 ≈
            // 0.01292, while 1.0 gives (1 - 0.05213) / 0.94787 = 1.0.
            13 -> {
                val d6 = if (value < 0.0) -value else value
                return Math.copySign(
                    if (d6 >= 0.0031308049535603718)
                        (Math.pow(d6, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                    else d6 / 0.07739938080495357,
                    value
                )
            }
            // This is the reverse of kind 13: the curve is linear below 0.04045 and a power of 2.4
            // above it. For example, 0.02 gives 0.02 × 0.07739938 ≈ 0.001548, which kind 13 maps
            // back to 0.02, and 1.0 gives (0.94787 + 0.05213)^2.4 = 1.0.
            14 -> {
                val d6 = if (value < 0.0) -value else value
                return Math.copySign(
                    if (d6 >= 0.04045) Math.pow(0.9478672985781991 * d6 + 0.05213270142180095, 2.4)
                    else d6 * 0.07739938080495357,
                    value
                )
            }
            // Kinds 15 and 16 use curveParams and kinds 17 and 18 use gammaParams; the odd kind
            // calls the inverse evaluator and the even kind the forward one.
            15 -> {
                val primaries = ColorMath.primaries
                return ColorMath.evaluateInverse(ColorMath.curveParams, value)
            }
            16 -> {
                val primaries = ColorMath.primaries
                return ColorMath.evaluate(ColorMath.curveParams, value)
            }
            17 -> {
                val primaries = ColorMath.primaries
                return ColorMath.evaluateGammaInverse(ColorMath.gammaParams, value)
            }
            18 -> {
                val primaries = ColorMath.primaries
                return ColorMath.evaluateGamma(ColorMath.gammaParams, value)
            }
            else -> {
                // Any kind outside 13 to 18 returns the input unchanged.
                return value
            }
        }
    }

    /**
     * Kinds 0, 1 and 2 read three different ExecutorsRegistrar holders and cast what get() returns
     * to ScheduledExecutorService, so a holder with another type fails with ClassCastException.
     */
    override fun create(container: InstanceContainer): Any? {
        when (kind) {
            0 -> {
                return ExecutorsRegistrar.a.get() as ScheduledExecutorService
            }
            1 -> {
                return ExecutorsRegistrar.c.get() as ScheduledExecutorService
            }
            2 -> {
                return ExecutorsRegistrar.b.get() as ScheduledExecutorService
            }
            3 -> {
                val registrarExecutor = ExecutorsRegistrar.a
                // Kind 3 returns MainExecutor.INSTANCE and does not use the registrar value it
                // reads.
                return MainExecutor.INSTANCE
            }
            4 -> {
                return FirebaseInstallationsRegistrar.a(container)
            }
            7 -> {
                return FirebaseSessionsRegistrar.b(container)
            }
            8 -> {
                return FirebaseSessionsRegistrar.a(container)
            }
            else -> {
                // Every unlisted kind, 5 and 6 included, is built by FirebasePerfRegistrar.a from
                // the container.
                return FirebasePerfRegistrar.a(container)
            }
        }
    }
}
