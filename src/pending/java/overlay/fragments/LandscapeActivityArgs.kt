/*
 * Reads the launch extras of the landscape fullscreen overlay activity: index 0 gives the hosted
 * fragment class from FRAGMENT_CLASS, and any other index gives the FRAGMENT_ARGS bundle. A null
 * intent or null extras throws IllegalArgumentException("No arguments passed"). A value of the
 * wrong type becomes an IllegalArgumentException that names its key.
 */
package overlay.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayLandscapeFullscreenActivity

class LandscapeActivityArgs(
    private val activity: AmaliaOverlayLandscapeFullscreenActivity,
    private val index: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        // Every index other than 0, negatives included, reads FRAGMENT_ARGS, and an absent
        // FRAGMENT_ARGS entry also throws.
        return when (index) {
            0 -> try {
                (activity.intent
                    .takeIf { it != null }
                    ?.extras
                    ?: throw IllegalArgumentException("No arguments passed"))
                    .get("FRAGMENT_CLASS") as Class<Fragment>
            } catch (e: ClassCastException) {
                throw IllegalArgumentException("FRAGMENT_CLASS argument is required.")
            }
            else -> try {
                (activity.intent
                    .takeIf { it != null }
                    ?.extras
                    ?: throw IllegalArgumentException("No arguments passed"))
                    .get("FRAGMENT_ARGS") as Bundle?
                    ?: throw IllegalArgumentException("FRAGMENT_ARGS argument is required.")
            } catch (e: ClassCastException) {
                throw IllegalArgumentException("FRAGMENT_ARGS argument is required.")
            }
        }
    }
}
