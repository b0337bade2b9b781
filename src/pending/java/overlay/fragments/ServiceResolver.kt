/*
 * Maps an index to one class reference and passes it, together with two null arguments, to the
 * call chain reached through j5_2.l(), returning whatever that call yields. Indices 0 to 5 select
 * TaskHolder, OverlayConfig, PlaybackService, TrackingService, ConsentService and AdService. Any
 * other value, negatives included, selects FeatureFlagSource.
 */
package overlay.fragments

import androidx.fragment.app.FragmentActivity
import kotlin.jvm.functions.Function0
import com.google.android.gms.internal.measurement.j5_2

class ServiceResolver(
    owner: FragmentActivity,
    private val index: Int,
) : Function0 {
    override fun invoke(): Any {
        // Each call to invoke runs the chain again, because nothing is cached here.
        return when (index) {
            0 -> j5_2.l().a.b.a(
                null,
                null,
                app.tasks3.TaskHolder::class
            )
            1 -> j5_2.l().a.b.a(
                null,
                null,
                amalia.auth.gate.OverlayConfig::class
            )
            2 -> j5_2.l().a.b.a(
                null,
                null,
                playback.PlaybackService::class
            )
            3 -> j5_2.l().a.b.a(
                null,
                null,
                tracking.TrackingService::class
            )
            4 -> j5_2.l().a.b.a(
                null,
                null,
                consent.ConsentService::class
            )
            5 -> j5_2.l().a.b.a(
                null,
                null,
                ads.AdService::class
            )
            else -> j5_2.l().a.b.a(
                null,
                null,
                app.bootstrap.FeatureFlagSource::class
            )
        }
    }
}
