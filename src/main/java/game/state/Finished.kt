/*
 * A game state holding a victory title, a plural subtitle resource, an optional end image and a
 * duration, compared by value over all four fields.
 */
package game.state

import kotlin.time.Duration
import ui.text.FormattedStringResource
import ui.text.PluralResource

class Finished(
    val victoryTitle: FormattedStringResource,
    val victorySubtitle: PluralResource,
    val endImage: String?,
    val duration: Duration,
) : GameState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Finished) return false
        if (victoryTitle != other.victoryTitle) return false
        if (victorySubtitle != other.victorySubtitle) return false
        if (endImage != other.endImage) return false
        if (duration != other.duration) return false
        return true
    }

    override fun hashCode(): Int {
        var result = victoryTitle.hashCode()
        result = 31 * result + victorySubtitle.hashCode()
        // A missing end image adds 0, so two Finished states that both lack an image still hash
        // alike and compare equal when the other fields match.
        result = 31 * result + (endImage?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        return "Finished(victoryTitle=" +
            victoryTitle +
            ", victorySubtitle=" +
            victorySubtitle +
            ", endImage=" +
            endImage +
            ", duration=" +
            duration +
            ")"
    }
}
