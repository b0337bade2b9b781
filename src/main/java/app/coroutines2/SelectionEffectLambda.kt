package app.coroutines2

import app.advent.AdventDispatcher
import app.advent.DiscoverCategoryViewModel
import kotlin.coroutines.Continuation
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType

/**
 * Suspend lambda whose behaviour is chosen by [caseIndex]; each case works on a different [payload]
 * type and reads [enabled] to pick its branch. Its SuspendLambda state machine is written as the
 * suspend function it compiles to; the kinds other than 2 wait in SelectionEffectLambdaWaiting.kt
 * (a kind that waits throws AssertionError).
 */
internal class SelectionEffectLambda(
    val payload: Any,
    val enabled: Boolean,
    completion: Continuation<Any?>?,
    val caseIndex: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(input: Any?) {
        when (caseIndex) {
            2 -> {
                // The discover category's view model (named AdventCalendarLoader
                // elsewhere): page retries of its category, each result to its collector; enabled
                // is the load's silence.
                val coordinates = payload as DiscoverCategoryViewModel
                val router = coordinates.router
                val type: DiscoverCategoryType = coordinates.resolveCategoryType()
                router.categoryStream(coordinates.retries, type)
                    .collect(AdventDispatcher(coordinates, enabled))
            }
            else -> throw AssertionError(caseIndex)
        }
    }
}
