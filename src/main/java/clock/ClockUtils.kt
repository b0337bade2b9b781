package clock

/**
 * The clock handed to the objects that time or date things (interceptors, broadcasts). The
 * component builds it with the id 9.
 */
class ClockUtils(val id: Int)
