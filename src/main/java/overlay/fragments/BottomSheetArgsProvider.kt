/*
 * Supplies, by constructor index, the values OverlayBottomSheetFragment reads lazily: 0 gives the
 * hosted fragment class, 1 gives its argument bundle, 2 gives the draggable flag, 3 gives the host
 * binding, and any other index gives a holder bound to the view lifecycle. Required arguments that
 * are missing or have the wrong type throw IllegalArgumentException.
 */
package overlay.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import viewbinding.ViewModelCallback
import viewbinding.ViewModelHolder

class BottomSheetArgsProvider(
    private val owner: OverlayBottomSheetFragment,
    private val index: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 -> try {
                (owner.arguments
                    .takeIf { it != null }
                    ?: throw IllegalArgumentException("No arguments passed"))
                    .get("FRAGMENT_CLASS") as Class<Fragment>
            } catch (e: ClassCastException) {
                throw IllegalArgumentException("FRAGMENT_CLASS argument is required.")
            }
            1 -> try {
                (owner.arguments
                    .takeIf { it != null }
                    ?: throw IllegalArgumentException("No arguments passed"))
                    .get("FRAGMENT_ARGS") as Bundle?
                    ?: throw IllegalArgumentException("FRAGMENT_ARGS argument is required.")
            } catch (e: ClassCastException) {
                throw IllegalArgumentException("FRAGMENT_ARGS argument is required.")
            }
            2 -> try {
                // An IS_DRAGGABLE value of another type falls back to true instead of failing.
                owner.arguments.takeIf { it != null }?.get("IS_DRAGGABLE") as Boolean
            } catch (e: ClassCastException) {
                true
            }
            3 -> owner.O()
            else -> {
                // Fragment.viewLifecycleOwner throws IllegalStateException when no view lifecycle
                // exists, so this branch has to run while the fragment's view is alive.
                val lifecycleOwner = owner.viewLifecycleOwner
                val holder = ViewModelHolder(0, false)
                // Tie the holder to the view lifecycle
                lifecycleOwner.lifecycle.addObserver(ViewModelCallback(0, holder))
                holder
            }
        }
    }
}
