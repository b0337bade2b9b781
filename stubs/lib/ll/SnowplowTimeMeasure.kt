// Stands in for the Snowplow Android tracker's TimeMeasure: the tracker library can't be had in a
// usable version.
package ll

import java.util.concurrent.TimeUnit

/** An amount of time in a unit. */
class c_2(@JvmField val value: Long, @JvmField val unit: TimeUnit) {
    constructor(value: Int, unit: TimeUnit) : this(value.toLong(), unit)

    fun toMillis(): Long = unit.toMillis(value)
}
