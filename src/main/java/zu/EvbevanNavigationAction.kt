/*
 * Callback for a DuckEvbevanView: index 0 forwards to its onTextClickListener, and other indexes
 * refresh the pager's arrow buttons.
 */
package zu

import android.view.View
import nl.garnolin.donaldduck.components.puzzle.evbevan.DuckEvbevanView

class EvbevanNavigationAction(
    val evbevanView: DuckEvbevanView,
    val index: Int
) : kotlin.jvm.functions.Function0<Unit> {

    override fun invoke() {
        when (index) {
            0 -> {
                evbevanView.onTextClickListener.invoke()
            }
            else -> {
                // Previous is hidden on page 0 and next on the last page; a null item list counts
                // as empty, which makes the last index -1.
                evbevanView.bindings.previousButton.visibility = if (evbevanView.bindings.pager.currentItemIndex == 0) View.INVISIBLE else View.VISIBLE
                evbevanView.bindings.nextButton.visibility =
                    if (evbevanView.bindings.pager.currentItemIndex == evbevanView.bindings.pager.items.orEmpty().size - 1) View.INVISIBLE
                    else View.VISIBLE
            }
        }
    }
}
