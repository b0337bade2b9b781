package clock

import java.util.Date

/**
 * The clock handed to the objects that time or date things (interceptors, broadcasts). The
 * component builds it with the id 9.
 */
class ClockUtils(val id: Int) {
    companion object {
        /** The current time. */
        fun now(): Date = Date()
    }
}
