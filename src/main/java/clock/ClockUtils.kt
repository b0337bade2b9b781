package clock

import java.util.Date
import kotlin.time.Duration

/**
 * The clock handed to the objects that time or date things (interceptors, broadcasts). The
 * component builds it with the id 9.
 */
class ClockUtils(val id: Int) {
    /** True once [interval] has passed since [sinceMillis] (epoch millis): CrashlyticsLogTree's check. */
    fun hasElapsed(sinceMillis: Long, interval: Duration): Boolean = isIntervalElapsed(sinceMillis, interval)

    companion object {
        /** The current time. */
        fun now(): Date = Date()

        /** True once [interval] has passed since [sinceMillis] (epoch millis). */
        fun isIntervalElapsed(sinceMillis: Long, interval: Duration): Boolean =
            rj.Clock.hasElapsed(sinceMillis, interval)
    }
}
