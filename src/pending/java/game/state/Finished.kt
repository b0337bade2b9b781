package game.state

import app.continuation2.GeneralUtils
import core.time.TimeUtils
import ui.text.FormattedStringResource
import ui.text.PluralResource

class Finished(
    val victoryTitle: FormattedStringResource,
    val victorySubtitle: PluralResource,
    val endImage: String?,
    val duration: Long,
) : GameState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Finished) return false
        if (victoryTitle != other.victoryTitle) return false
        if (victorySubtitle != other.victorySubtitle) return false
        if (endImage != other.endImage) return false
        // Duration goes through TimeUtils rather than ==; hashCode must hash it through
        // GeneralUtils so equal states still hash equally.
        if (!TimeUtils.durationEquals(duration, other.duration)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = victoryTitle.hashCode()
        result = 31 * result + victorySubtitle.hashCode()
        // A null endImage hashes as 0, so two states without an image can still match.
        result = 31 * result + (endImage?.hashCode() ?: 0)
        result = 31 * result + GeneralUtils.durationHashCode(duration)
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
            TimeUtils.toDisplayString(duration) +
            ")"
    }
}
