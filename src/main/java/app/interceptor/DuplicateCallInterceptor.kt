/*
 * Warns when the same request path is sent again within five seconds. The request is always passed
 * on unchanged. The per-path times live in a concurrent map, which is pruned on every call.
 */
package app.interceptor

import ui.text.ClosableScope
import activitytracking.ScreenStateHolder
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber
import rj.Clock
import clock.ClockUtils

public class DuplicateCallInterceptor(
    private val settings: ScreenStateHolder,
    clock: ClockUtils,
    private val scope: ClosableScope,
) : Interceptor {
    // Path of each request mapped to the time it was last made
    private val lastCallTimes: ConcurrentHashMap<String, Long> by lazy { ConcurrentHashMap<String, Long>() }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val key = request.url.toString().replace("//", "").split("/")
            .let { "/" + it.subList(1, it.size).joinToString("/") }
        // A path never seen before uses 0L as its last time.
        val lastCallTime = lastCallTimes[key] ?: 0L
        if (!Clock.hasElapsed(lastCallTime, 5.toDuration(DurationUnit.SECONDS))) {
            Timber.w("Redoing call for \"$key\" in a short period of time...")

            scope.launch(scope.first) {
                Timber.tag("DD-Duplicate-Rest-Calls")
                Timber.w("Redoing call for \"$key\" in a short period of time...")
            }
        }
        // The time is stored before the request proceeds, so it marks when the call started.
        lastCallTimes[key] = System.currentTimeMillis()
        // Forget paths that were last called more than five seconds ago
        Collections.list(lastCallTimes.keys()).filter {
            val value = lastCallTimes[it] ?: 0L
            Clock.hasElapsed(value, 5.toDuration(DurationUnit.SECONDS))
        }.forEach {
            lastCallTimes.remove(it)
        }

        // The warning never blocks the call; the request always proceeds.
        return chain.proceed(request)
    }
}
