package app.poll

import android.graphics.drawable.Drawable
import logging.Logger
import nl.garnolin.donaldduck.components.cards.poll.DuckPollCard

/**
 * One listener class serves two callbacks, and kind decides how value is cast.
 */
internal class DuckPollCardListener(
    private val card: DuckPollCard,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val answer = value as DuckPollAnswer
                Logger.d("Clicked $answer")

                // Nothing happens when the card has no answer listener set.
                card.onPollAnswerClickListener?.invoke(answer)
            }
            // Any other kind receives the loaded image
            else -> card.setImage(value as Drawable)
        }
    }
}
