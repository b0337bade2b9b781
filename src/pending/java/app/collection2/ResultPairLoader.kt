/*
 * Delegates combining two results to the injected Dispatcher's combine, returning its result
 * directly.
 */
package app.collection2

import app.privovan.result.Result
import app.dispatch2.Dispatcher

class ResultPairLoader(private val service: Dispatcher) {
    suspend operator fun invoke(
        result1: Result,
        result2: Result,
    ): Result = service.combine(result1, result2)
}
