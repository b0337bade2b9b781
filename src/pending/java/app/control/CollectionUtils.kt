/*
 * Joins two sp.h_2 values, returning one as it is when the other reports isEmpty, and passes
 * delayed runnables through unchanged.
 */
package app.control

fun plus(first: sp.h_2, second: sp.h_2): sp.h_2 {
    return when {
        first.isEmpty() -> second
        second.isEmpty() -> first
        else -> sp.i_2(arrayOf(first, second))
    }
}

fun scheduleOnContext(delay: Long, runnable: Runnable, context: kotlin.coroutines.CoroutineContext): fs.q0_2 {
    return fs.g0_2.a.g0(delay, runnable, context)
}
