package app.navigation

import android.view.View
import app.homepage.AnswerQa
import app.homepage.CardBlockState
import app.homepage.HomepageAdapter
import nl.garnolin.donaldduck.components.cards.DuckItemCard

/**
 * A click on a homepage row whose behaviour [kind] picks. Kind 6: a QA card (target the card's
 * state, argument its card view, extra the adapter) shows its answer and hands [AnswerQa] to the
 * adapter's interaction callback. (It stands for the app.profile3.ClickHandler kind 6, of another
 * version of the card, which waits; the tiles' kinds 5 and 7 are that class's.)
 */
class ItemClickHandler(
    private val target: Any?,
    private val argument: Any?,
    private val extra: Any?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            6 -> {
                val qa = target as CardBlockState
                (argument as DuckItemCard).binding.answer.visibility = View.VISIBLE
                (extra as HomepageAdapter).imageLoaderFactory(AnswerQa(qa.copy(isExpanded = true)))
            }
            else -> throw AssertionError(kind)
        }
    }
}
