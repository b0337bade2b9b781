@file:JvmName("FragmentUtils")
package app.coroutines

import androidx.fragment.app.Fragment
import app.graphics.Color2
import app.cache2.ExpiringCache
import app.di2.LayoutIntrinsics
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// The other functions of this file wait in src/pending/java/app/coroutines/FragmentUtilsWaiting.kt.

suspend fun ExpiringCache.getCachedWithTimeout(key: String, value: Any?): Any? {
    // Entries are stored with a fixed 15-minute lifetime.
    return put(key, value, 15L.toDuration(DurationUnit.MINUTES))
}

fun hashCombineLong(seed: Int, prime: Int, value: Long): Int {
    // Int arithmetic wraps on overflow. Example: hash 7, seed 3, prime 31 gives (7 + 3) * 31 =
    // 310.
    return (LayoutIntrinsics.hashLong(value) + seed) * prime
}

/**
 * Codes start at 1; any other value yields the string "null", not a null reference. The same holds
 * for the other name lookups below.
 */
fun stateName(state: Int): String = when (state) {
    1 -> "IDLE"
    2 -> "QUEUING"
    3 -> "QUEUED"
    4 -> "RUNNING"
    else -> "null"
}

fun operationName(operation: Int): String = when (operation) {
    1 -> "NONE"
    2 -> "ADDING"
    3 -> "REMOVING"
    else -> "null"
}

fun visibilityName(visibility: Int): String = when (visibility) {
    1 -> "REMOVED"
    2 -> "VISIBLE"
    3 -> "GONE"
    4 -> "INVISIBLE"
    else -> "null"
}

fun monthName(month: Int): String = when (month) {
    1 -> "JANUARY"
    2 -> "FEBRUARY"
    3 -> "MARCH"
    4 -> "APRIL"
    5 -> "MAY"
    6 -> "JUNE"
    7 -> "JULY"
    8 -> "AUGUST"
    9 -> "SEPTEMBER"
    10 -> "OCTOBER"
    11 -> "NOVEMBER"
    12 -> "DECEMBER"
    else -> "null"
}

fun dayOfWeekName(day: Int): String = when (day) {
    1 -> "MONDAY"
    2 -> "TUESDAY"
    3 -> "WEDNESDAY"
    4 -> "THURSDAY"
    5 -> "FRIDAY"
    6 -> "SATURDAY"
    7 -> "SUNDAY"
    else -> "null"
}

fun migrationStateName(state: Int): String = when (state) {
    1 -> "ATTEMPT_MIGRATION"
    2 -> "NOT_GENERATED"
    3 -> "UNREGISTERED"
    4 -> "REGISTERED"
    5 -> "REGISTER_ERROR"
    else -> "null"
}

fun computeScrollDelta(delta: Float, offset: Float, bound: Float): Float {
    val newPosition = offset + delta
    // No adjustment unless the move crosses the bound in its own direction. Example: offset 8,
    // delta 1, bound 10 gives 9, so 0 is returned.
    if (delta >= 0.0f && newPosition <= bound || delta < 0.0f && newPosition > bound) {
        return 0.0f
    }
    // Returns whichever of delta and overflow is smaller in magnitude. Offset 8, delta 5, bound 10
    // overshoots by 3, so 3 is returned; offset 12, delta 1, bound 10 gives overflow 3, so delta 1
    // is returned.
    val abs = Math.abs(delta)
    val overflow = newPosition - bound
    return if (abs < Math.abs(overflow)) delta else overflow
}

fun hashCombineList(list: ArrayList<*>, seed: Int, prime: Int): Int = (list.hashCode() + seed) * prime

fun concatStrings(prefix: String, z: Fragment, suffix: String): String {
    return StringBuilder(prefix).append(z).append(suffix).toString()
}

fun appendFlagAndChar(builder: StringBuilder, flag: Boolean, ch: Char): String {
    // A Boolean is appended as "true" or "false".
    builder.append(flag)
    builder.append(ch)
    return builder.toString()
}

fun appendFormattedTime(time: Long, suffix: String, builder: StringBuilder) {
    builder.append(Color2.format(time))
    builder.append(suffix)
}

fun appendList(first: String, second: String, third: String, builder: StringBuilder, items: List<*>) {
    // The list's string form comes before the three strings.
    builder.append(items)
    builder.append(first)
    builder.append(second)
    builder.append(third)
}
