package app.util2

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.media.MediaDrmException
import app.callbacks.h4_2
import app.callbacks.t4_2
import app.callbacks.u4_2
import app.callbacks.u_2
import collection.Tab
import s4.d_2
import x5.p0_2
import y.a0_2
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow

// Pieces of ColorUtils (src/main/java/app/util2/ColorUtils.kt), moved here unchanged: they name
// classes under shortened names that the build does not hold (y.a0_2, c8.f2_2, dk.p_2, bt.b_2,
// h6.*, d6.a_2, f6.u_2, app.callbacks.*, x5.p0_2, hm.b_2, cm.*, bl.a_2, s4.d_2) and collection.Tab,
// which no file declares. Each goes back into the class when what it names comes in. No file of
// the tree builds a ColorUtils object; its companion's functions are what the callers use.

// ColorUtils, the class line's interfaces (shortened names, not in the build)
    a0_2,
    c8.f2_2,
    dk.p_2,
    bt.b_2,
    h6.p_2,

// ColorUtils, companion: computeAppearance (hm.b_2, cm.a_2, cm.c_2: shortened names, not in the build)
        /**
         * Computes the appearance correlates of [b] under the viewing conditions [cond];
         * the last four correlates are left as NaN.
         */
        fun computeAppearance(b: hm.b_2, cond: cm.a_2): cm.c_2 {
            val coords = toLms(b)
            val lp = coords[0]
            val mp = coords[1]
            val sp = coords[2]
            // Hue in degrees, wrapped into 0..360; e.g. sp=-1, mp=0 gives -90, stored as 270.
            var h = atan2(sp, mp) * 180.0 / Math.PI
            if (h < 0.0) h += 360.0
            // The +1.015 keeps this above zero, so the fractional pow below never gets a negative
            // base.
            val eccentricity = cos((89.038 + h) * Math.PI / 180.0) + 1.015
            // A negative lp gives NaN here, since pow with a fractional exponent needs a
            // non-negative base.
            val brightness = lp.pow(1.1039999999999999 / cond.e) * cond.c
            val white = cond.g
            val colorfulnessBase = (sp * sp + mp * mp).pow(0.37) * 100.0
            val colorfulness = eccentricity.pow(0.068) * cond.d / cond.f * colorfulnessBase
            // Relative values divide by cond.g; a zero cond.g gives infinite or NaN results.
            return cm.c_2(
                brightness,
                brightness / white * 100.0,
                colorfulness,
                colorfulness / white * 100.0,
                h,
                Double.NaN,
                Double.NaN,
                Double.NaN,
                Double.NaN,
                cond,
            )
        }


// ColorUtils, companion: toLms (hm.b_2), tabFromName (collection.Tab: no such class in the tree)
        /**
         * Converts [b] to the PQ-encoded intensity and the two opponent components used by
         * [computeAppearance].
         */
        fun toLms(b: hm.b_2): DoubleArray {
            val x = b.a
            val z = b.c
            val xp = 1.15 * x - 0.1499999999999999 * z
            val yp = b.b * 0.66 - x * -0.33999999999999997
            // pqEncode divides by 10000 first, so an input of 10000 encodes to exactly 1.0.
            val l =
                pqEncode(0.014648 * z + (0.579999 * yp + 0.41478972 * xp))
            val m =
                pqEncode(0.0531008 * z + (1.120649 * yp + -0.20151 * xp))
            val s =
                pqEncode(z * 0.6684799 + (yp * 0.2648 + xp * -0.0166008))
            // This subtracts pqEncode(0), 0.8359375^134.034375 ≈ 3.7e-11, so a zero input yields
            // about 0.
            return doubleArrayOf(
                m - 3.7035226210190005e-11,
                0.542708 * s + (-4.066708 * m + 3.524 * l),
                s * -1.295875 + (1.096799 * m + l * 0.199076),
            )
        }

        fun tabFromName(str: String): Tab {
            // Unknown names throw IllegalArgumentException naming the tab; this never returns
            // null.
            return (requireNotNull(Tab.byName[str]) { "Unknown tab: $str" })
        }


// ColorUtils, registerActivityCallbacks (bl.a_2), isSpannableText (s4.d_2): shortened names, not in the build
    /**
     * Registers a single activity lifecycle callbacks instance on the application.
     *
     * This instance is only created once.
     */
    @Synchronized
    fun registerActivityCallbacks(context: Context) {
        // G is assigned even when the application cast fails, so later calls never retry
        // registration.
        if (bl.a_2.G == null) {
            val activityLifecycleCallbacks = bl.a_2()
            val applicationContext =
                context.applicationContext as? Application
            applicationContext?.registerActivityLifecycleCallbacks(
                activityLifecycleCallbacks,
            )
            bl.a_2.G = activityLifecycleCallbacks
        }
    }

    fun isSpannableText(charSequence: CharSequence?): Boolean {
        // Only d_2 instances count; null and any other CharSequence return false.
        if (charSequence is d_2) {
            return true
        }
        return false
    }


// ColorUtils, the overrides of y.a0_2, c8.f2_2, dk.p_2, bt.b_2, h6.p_2 (shortened names; h6.p_2 is a copy of a media DRM stub whose interface has more members than these)
    override fun A(seq: Int, commands: p0_2?) {}

    /**
     * B, k, n, q and w return zero whatever the inputs.
     */
    override fun B(value: Float, velocity: Float): Float = 0.0F

    override fun C(): Int = 1

    override fun D(seq: Int, result: t4_2?, firstFlag: Boolean, secondFlag: Boolean, version: Int) {}

    /**
     * Always throws, as do c, g, j, s, v, y and z.
     */
    override fun E(mimeType: String?, sessionId: ByteArray?): Boolean {
        throw IllegalStateException()
    }

    override fun a() {}

    override fun b() {}

    override fun c(sessionId: ByteArray?): Map<String, String> {
        throw IllegalStateException()
    }


// ColorUtils, same interfaces, continued
    override fun e(seq: Int, result: u4_2?) {}

    override fun f(seq: Int) {}

    override fun g(): h6.o_2 {
        throw IllegalStateException()
    }

    /**
     * Returns length as given, without reading data.
     */
    override fun h(data: ByteArray?, offset: Int, length: Int): Int = length

    override fun i(listener: h6.c_2?) {}

    override fun j(sessionId: ByteArray?): d6.a_2 {
        throw IllegalStateException()
    }

    override fun k(): Float = 0.0F


// ColorUtils, same interfaces, continued
    override fun m(seq: Int, intent: PendingIntent?) {

}

    override fun n(value: Float, playTimeNanos: Long): Float = 0.0F

    @Throws(MediaDrmException::class)
    override fun o(): ByteArray {
        // Every attempt to open a session fails with MediaDrmException.
        throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
    }

    override fun p(seq: Int, items: List<*>?) {}

    override fun q(value: Float, velocity: Float, playTimeNanos: Long): Float = 0.0F

    override fun r(seq: Int, info: h4_2?, commands: p0_2?, firstFlag: Boolean, secondFlag: Boolean) {}

    override fun s(sessionId: ByteArray?, keySetId: ByteArray?) {
        throw IllegalStateException()
    }

    override fun t(sessionId: ByteArray?) {}

    override fun u(seq: Int, command: u_2?) {}

    override fun v(scope: ByteArray?, response: ByteArray?): ByteArray {
        throw IllegalStateException()
    }

    override fun w(value: Float): Long = 0L

    override fun x(sessionId: ByteArray?, playerId: f6.u_2?) {}

    override fun y(response: ByteArray?) {
        throw IllegalStateException()
    }

    override fun z(
        scope: ByteArray?,
        schemeDatas: List<*>?,
        keyType: Int,
        optionalParameters: HashMap<String, String>?,
    ): h6.n_2 {
        throw IllegalStateException()
    }
