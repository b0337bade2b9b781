package app.player.speed

import java.text.DecimalFormat

@JvmInline
value class PlayerSpeed(val value: Float) {

    // Formats the speed with at most one fraction digit and no grouping.
    fun formatSpeed(): String {
        // Uses the default locale's separator, so 1.5 may render as "1,5"; 1.0 renders as "1".
        val formatter = DecimalFormat().apply {
            isGroupingUsed = false
            minimumFractionDigits = 0
            maximumFractionDigits = 1
            isDecimalSeparatorAlwaysShown = false
        }
        return formatter.format(value)
    }

    override fun toString(): String = "AmaliaPlayerSpeed(value=$value)"

    companion object {
        // The text of a speed value, as formatSpeed gives it (the audio service's speed button).
        fun format(value: Float): String = PlayerSpeed(value).formatSpeed()
    }
}
