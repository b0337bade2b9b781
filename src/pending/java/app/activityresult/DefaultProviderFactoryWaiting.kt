// DefaultProviderFactory (app/activityresult): kinds moved aside unchanged so that the class comes in
// with the kinds that compile (6, 7, 10, 13, 17, 18, 19, 25; TrackingSettings takes kind 25). The others
// name shortened library members (fp.e_2, androidx.lifecycle.z0_2, t5.e_2, s_2, j5_2, h_2, p_2, s1.*,
// ta.a_2, vs.a0_2, u1.d_2, u5.a_2, ws.*) or SDK modules that wait (AmaliaAudioQueueModule,
// AmaliaPodcastUiModule, AmaliaPlayerCoreModule, AmaliaAudioPlaybackModule); until they come back the
// class answers them with AssertionError, as an unknown kind.
package app.activityresult

import be.pellatix.tracking.model.CastObject
import com.google.android.gms.internal.measurement.j5_2
import ea0.h_2
import app.state.c0_2
import app.state.s_2
import app.state.x2
import kotlin.KotlinNothingValueException
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import q0.p_2
import ws.r_2
import ws.t_2
import ws.v_2
import ws.w_2

// DefaultProviderFactory, its doc line (the class's doc comment; the else branch is at the end)
 * Each kind selects one default value or provider. Kinds 29 and above fall through to v_2.b.

// DefaultProviderFactory, its constructor from a shortened source type (s8.l_2)
    /**
     * The source is ignored; kind 17 always returns Unit.
     */
    constructor(source: s8.l_2) : this(17)
// DefaultProviderFactory kind 0
            0 -> {
                // ActivityResultRegistry.generateRequestCode draws its candidate request codes
                // from this kind.
                return fp.e_2.E.e(2147418112) + 65536
            }
// DefaultProviderFactory kind 1
            1 -> {
                val instances = oc0.a_2.b.f().a("Inject koin instances").a.b
                    .a(null, null, hf0.b_2::class) as hf0.b_2
                return hf0.a_2(instances.a, instances.b)
            }
// DefaultProviderFactory kind 2
            2 -> {
                return androidx.lifecycle.z0_2()
            }
// DefaultProviderFactory kind 3
            3 -> {
                val builder = t5.e_2(0)
                val initializer = f20.f_2(21)
                builder.a(i8.b_2::class, initializer)
                return builder.b()
            }
// DefaultProviderFactory kind 4
            4 -> {
                // Kinds 4 and 13 never return a value; they fail on purpose.
                s_2.d("Unexpected call to default provider")
                throw KotlinNothingValueException()
            }
// DefaultProviderFactory kind 5
            5 -> {
                return j5_2.D(rf0.b_2.HlsSubtitles)
            }
// DefaultProviderFactory kind 8
            8 -> {
                return AmaliaAudioQueueModule.a()
            }
// DefaultProviderFactory kind 9
            9 -> {
                return h_2()
            }
// DefaultProviderFactory kind 11
            11 -> {
                return AmaliaPodcastUiModule.a()
            }
// DefaultProviderFactory kind 12
            12 -> {
                // Only the composition local is touched; there is no default value.
                val compositionLocal: x2 = p_2.a
                // Kinds 12, 16, 22 and 23 touch a composition local and return null.
                return null
            }
// DefaultProviderFactory kind 14
            14 -> {
                return AmaliaPlayerCoreModule.a()
            }
// DefaultProviderFactory kind 15
            15 -> {
                return s1.f_2(linkedMapOf())
            }
// DefaultProviderFactory kind 16
            16 -> {
                val compositionLocal: x2 = s1.j_2.a
                return null
            }
// DefaultProviderFactory kind 20
            20 -> {
                val castObject = CastObject.Companion
                return ta.a_2.Companion.serializer()
            }
// DefaultProviderFactory kind 21
            21 -> {
                val castTypeValues = ta.a_2.values()
                return vs.a0_2("be.pellatix.tracking.model.CastType", castTypeValues)
            }
// DefaultProviderFactory kind 22
            22 -> {
                val compositionLocal: x2 = u1.d_2.a
                return null
            }
// DefaultProviderFactory kind 23
            23 -> {
                val compositionLocal: c0_2 = u5.a_2.a
                return null
            }
// DefaultProviderFactory kind 24
            24 -> {
                return AmaliaAudioPlaybackModule.a()
            }
// DefaultProviderFactory kind 26
            26 -> {
                return w_2.b
            }
// DefaultProviderFactory kind 27
            27 -> {
                return t_2.b
            }
// DefaultProviderFactory kind 28
            28 -> {
                return r_2.b
            }
// DefaultProviderFactory kind else
            else -> {
                return v_2.b
            }
