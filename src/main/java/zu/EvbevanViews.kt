package zu

import android.view.View
import androidx.core.view.ViewCompat
import nl.garnolin.donaldduck.components.DuckViewPager
import nl.garnolin.donaldduck.components.puzzle.evbevan.DuckEvbevanView
import nl.garnolin.donaldduck.style.R

/**
 * The arrows and pager of the evbevan view, which its compiled lambdas read as `bindings` (the
 * view's own binding is private): looked up by their ids in its layout.
 */
internal class EvbevanViews(view: DuckEvbevanView) {
    val previousButton: View = ViewCompat.requireViewById(view, R.id.previous)
    val nextButton: View = ViewCompat.requireViewById(view, R.id.next)
    val pager: DuckViewPager<*, *> = ViewCompat.requireViewById(view, R.id.options)
}

internal val DuckEvbevanView.bindings: EvbevanViews get() = EvbevanViews(this)
