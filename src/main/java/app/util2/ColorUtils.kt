package app.util2

import android.content.Context
import android.content.Intent
import app.intents.createIntent
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.pow

/**
 * One object serves all these interfaces; type only changes what construct() returns. The
 * interfaces under shortened names that the build does not hold, and the members that use such
 * names, wait in ColorUtilsWaiting.kt (src/pending/java).
 */
class ColorUtils(@JvmField val type: Int) :
    SuccessContinuation<Void, Boolean>,
    ObjectConstructor<Any> {

    companion object {

        var instance: ColorUtils? = null

        /**
         * Applies the sRGB transfer function to a linear component.
         */
        fun linearToSrgb(d: Double): Double = when {
            // Both branches meet at the threshold: 0.0031308 maps to about 0.04045 either way.
            d >= 0.0031308 -> 1.055 * d.pow(1.0 / 2.4) - 0.055
            else -> d * 12.92
        }

        /**
         * Removes the sRGB transfer function from a gamma-encoded component.
         */
        fun srgbToLinear(d: Double): Double = when {
            // Inverse of linearToSrgb; 0.04045 decodes to about 0.0031308 on both branches.
            d >= 0.04045 -> ((d - 0.0 + 0.055) / 1.055).pow(2.4)
            else -> (d - 0.0) / 12.92
        }

        /**
         * Encodes an absolute luminance with the PQ transfer curve.
         */
        fun pqEncode(d: Double): Double =
            (
                ((d / 10000).pow(0.1593017578125) * 18.8515625 + 0.8359375) /
                    ((d / 10000).pow(0.1593017578125) * 18.6875 + 1.0)
                )
                .pow(134.03437499999998)

        /**
         * Decodes a PQ signal to an absolute luminance.
         */
        fun pqDecode(d: Double): Double =
            (
                (0.8359375 - d.pow(0.007460772656268216)) /
                    (d.pow(0.007460772656268216) * 18.6875 - 18.8515625)
                )
                .pow(6.277394636015326) * 10000.0

        /**
         * labToXyzComponent inverts this; 1.0 maps to 1.0 both ways, and this threshold is
         * (6/29)^3, so both switch at the same point.
         */
        fun xyzToLabComponent(d: Double): Double = if (d > 0.008856451679035631) Math.cbrt(d) else (
            d / 0.12841854934601665) + 0.13793103448275862

        fun createProfileOverviewIntent(context: Context, stringRes: Int? = null): Intent {
            // The message extra is added only when stringRes is given.
            val messageParam = if (stringRes != null) {
                mapOf("message" to context.getString(stringRes))
            } else {
                emptyMap<String, String>()
            }

            // NEW_TASK with CLEAR_TASK clears the existing task first, so profile overview starts
            // as its only activity.
            return createIntent(
                context = context,
                activityClass = ProfileOverviewActivity::class.java,
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP,
                extras = messageParam,
            )
        }

        fun labToXyzComponent(t: Double): Double = if ( t > 6.0 / 29 ) t * t * t else (
            (t - 0.13793103448275862) * 0.12841854934601665
            )
    }

    /**
     * 10 and 23 both give LinkedHashSet; any unlisted code falls back to ArrayList.
     */
    override fun construct(): Any = when (type) {
        10 -> LinkedHashSet<Any>()
        11 -> ArrayList<Any>()
        12 -> ConcurrentHashMap<Any, Any>()
        13 -> LinkedHashMap<Any, Any>()
        21 -> TreeMap<Any, Any>()
        22 -> LinkedTreeMap<Any, Any>()
        23 -> LinkedHashSet<Any>()
        else -> ArrayList<Any>()
    }

    /**
     * Always completes immediately with true.
     */
    override fun then(result: Void?): Task<Boolean> = Tasks.forResult(true)
}
