/*
 * Click listener for the DuckEvbevanView arrows: index 0 pages back and other indexes page
 * forward, moving the pager one item with animation.
 */
package zu

import android.view.View
import nl.garnolin.donaldduck.components.puzzle.evbevan.DuckEvbevanView

class EvbevanNavigationClickListener(
    val evbevanView: DuckEvbevanView,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // Pages back only while previous is not INVISIBLE, which EvbevanNavigationAction
                // sets on page 0, so the index does not go below 0 here.
                if (evbevanView.bindings.previousButton.visibility != View.INVISIBLE) {
                    evbevanView.bindings.pager.setCurrentItem(
                        evbevanView.bindings.pager.currentItemIndex - 1,
                        true
                    )
                }
            }
            else -> {
                if (evbevanView.bindings.nextButton.visibility != View.INVISIBLE) {
                    evbevanView.bindings.pager.setCurrentItem(
                        evbevanView.bindings.pager.currentItemIndex + 1,
                        true
                    )
                }
            }
        }
    }
}
