/*
 * Runs the background repository's validation for an empty value, turns each result into a
 * background uri and then loads it. The chain is collected with a collector bound to the caller's
 * scope.
 */
package app.debug

import app.collectors.ScopedCollector
import app.pipeline.flowOnDefaultThread
import app.pipeline.flowOnMainThread
import kotlinx.coroutines.CoroutineScope

class CollectCurrentValueCoroutine(
  private val viewModel: DebugViewModel,
) {
  suspend fun run(scope: CoroutineScope) {
          viewModel.backgroundRepository.validateBackground("").flowOnMainThread {
            viewModel.toBackgroundUri(it)
          }.flowOnDefaultThread {
            viewModel.loadBackground(it)
          }.collect(ScopedCollector(scope))
    }
  }
