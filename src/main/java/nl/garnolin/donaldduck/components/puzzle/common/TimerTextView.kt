/*
 * Formats an optional Duration into a timer label and writes it as the view's text each time the
 * duration property is assigned.
 */
package nl.garnolin.donaldduck.components.puzzle.common

import android.content.Context
import android.util.AttributeSet
import kotlin.time.Duration
import kotlin.time.DurationUnit
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.style.R

/**
 * TimerTextView
 *
 * A DuckTextView that can format a [Duration] to
 * a Timer string
 */
class TimerTextView(context: Context, attrs: AttributeSet?) : DuckTextView(context, attrs, R.style.DuckText_H3) {

    /**
     * Will format the [Duration] to a string
     * HH : MM : SS, leaving out the hours when there are none
     */
    public var duration: Duration? = null
        set(value) {
            // The field is stored even when null, but a null assignment leaves the previously
            // shown text unchanged.
            field = value
            value?.let { v ->
                val hours = v.toLong(DurationUnit.SECONDS) / 3600
                // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds.
                val minutes = v.toLong(DurationUnit.SECONDS) % 3600 / 60
                val seconds = v.toLong(DurationUnit.SECONDS) % 60

                // Hours become null when zero, so the hours part is dropped; single-digit hours
                // get a leading zero, such as "01".
                val hoursStr: String? = hours
                    .takeIf { it >= 10 }
                    ?.let { hours.toString() }
                    ?: hours.takeIf { it > 0 }?.let { "0$hours" }
                val minutesStr: String = minutes
                    .takeIf { it >= 10 }
                    ?.let { minutes.toString() }
                    ?: "0$minutes"
                val secondsStr: String = seconds
                    .takeIf { it >= 10 }
                    ?.let { seconds.toString() }
                    ?: "0$seconds"

                // For 3725 seconds this yields "01 : 02 : 05", and for 65 seconds it yields "01 :
                // 05".
                val timeText =
                    hoursStr?.let { "$it : $minutesStr : $secondsStr" } ?: "$minutesStr : $secondsStr"
                text = timeText
            }
        }

    init {
        // Applies the same H3 style that is passed to the superclass constructor.
        setTextAppearance(R.style.DuckText_H3)
    }
}
