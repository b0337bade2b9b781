/*
 * Reads the launch extras of AmaliaOverlayActivity by index: 0 gives the hosted fragment class, 1
 * gives its argument bundle, and any other index gives the AmaliaOverlayStyle stored under STYLE.
 * Each branch needs a non-null intent with extras, or it throws IllegalArgumentException("No
 * arguments passed").
 */
package overlay.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyle

class OverlayActivityArgs(
    private val activity: AmaliaOverlayActivity,
    private val index: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        // Index 2 and above, as well as negative indices, all take the STYLE branch.
        return when (index) {
            // Only the Class type is checked at runtime; the Fragment type argument is erased, so
            // a class that is not a Fragment passes this cast.
            0 -> try {
                (activity.intent
                    .takeIf { it != null }
                    ?.extras
                    ?: throw IllegalArgumentException("No arguments passed"))
                    .get("FRAGMENT_CLASS") as Class<Fragment>
            } catch (e: ClassCastException) {
                throw IllegalArgumentException("FRAGMENT_CLASS argument is required.")
            }
            // An absent FRAGMENT_ARGS entry throws the same IllegalArgumentException as one of the
            // wrong type.
            1 -> try {
                (activity.intent
                    .takeIf { it != null }
                    ?.extras
                    ?: throw IllegalArgumentException("No arguments passed"))
                    .get("FRAGMENT_ARGS") as Bundle?
                    ?: throw IllegalArgumentException("FRAGMENT_ARGS argument is required.")
            } catch (e: ClassCastException) {
                throw IllegalArgumentException("FRAGMENT_ARGS argument is required.")
            }
            else -> try {
                (activity.intent
                    .takeIf { it != null }
                    ?.extras
                    ?: throw IllegalArgumentException("No arguments passed"))
                    .get("STYLE") as AmaliaOverlayStyle
            } catch (e: ClassCastException) {
                throw IllegalArgumentException("STYLE argument is required.")
            }
        }
    }
}
