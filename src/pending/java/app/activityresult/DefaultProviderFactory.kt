package app.activityresult

import be.pellatix.tracking.model.CastObject
import okhttp3.Request.Builder
import com.google.android.gms.internal.measurement.j5_2
import ea0.h_2
import app.state.c0_2
import app.state.s_2
import app.state.x2
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.KotlinNothingValueException
import kotlin.Unit
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import q0.p_2
import ws.r_2
import ws.t_2
import ws.v_2
import ws.w_2

/**
 * Each kind selects one default value or provider. Kinds 29 and above fall through to v_2.b.
 */
class DefaultProviderFactory(val kind: Int) : kotlin.jvm.functions.Function0 {

    /**
     * The source is ignored; kind 17 always returns Unit.
     */
    constructor(source: s8.l_2) : this(17)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // ActivityResultRegistry.generateRequestCode draws its candidate request codes
                // from this kind.
                return fp.e_2.E.e(2147418112) + 65536
            }

            1 -> {
                val instances = oc0.a_2.b.f().a("Inject koin instances").a.b
                    .a(null, null, hf0.b_2::class) as hf0.b_2
                return hf0.a_2(instances.a, instances.b)
            }

            2 -> {
                return androidx.lifecycle.z0_2()
            }

            3 -> {
                val builder = t5.e_2(0)
                val initializer = f20.f_2(21)
                builder.a(i8.b_2::class, initializer)
                return builder.b()
            }

            4 -> {
                // Kinds 4 and 13 never return a value; they fail on purpose.
                s_2.d("Unexpected call to default provider")
                throw KotlinNothingValueException()
            }

            5 -> {
                return j5_2.D(rf0.b_2.HlsSubtitles)
            }

            6 -> {
                // Locale.ROOT and UTC keep output independent of device language and time zone. A
                // new formatter is built on every call.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
                return dateFormat
            }

            7 -> {
                // Same as kind 6 but date only, e.g. 2000-01-31.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
                return dateFormat
            }

            8 -> {
                return AmaliaAudioQueueModule.a()
            }

            9 -> {
                return h_2()
            }

            10 -> {
                return Builder()
            }

            11 -> {
                return AmaliaPodcastUiModule.a()
            }

            12 -> {
                // Only the composition local is touched; there is no default value.
                val compositionLocal: x2 = p_2.a
                // Kinds 12, 16, 22 and 23 touch a composition local and return null.
                return null
            }

            13 -> {
                throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            }

            14 -> {
                return AmaliaPlayerCoreModule.a()
            }

            15 -> {
                return s1.f_2(linkedMapOf())
            }

            16 -> {
                val compositionLocal: x2 = s1.j_2.a
                return null
            }

            17 -> {
                return Unit
            }

            18 -> {
                return true
            }

            19 -> {
                return Unit
            }

            20 -> {
                val castObject = CastObject.Companion
                return ta.a_2.Companion.serializer()
            }

            21 -> {
                val castTypeValues = ta.a_2.values()
                return vs.a0_2("be.pellatix.tracking.model.CastType", castTypeValues)
            }

            22 -> {
                val compositionLocal: x2 = u1.d_2.a
                return null
            }

            23 -> {
                val compositionLocal: c0_2 = u5.a_2.a
                return null
            }

            24 -> {
                return AmaliaAudioPlaybackModule.a()
            }

            25 -> {
                return false
            }

            26 -> {
                return w_2.b
            }

            27 -> {
                return t_2.b
            }

            28 -> {
                return r_2.b
            }

            else -> {
                return v_2.b
            }
        }
    }

}
