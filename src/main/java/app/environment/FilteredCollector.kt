/*
 * Converts raw preference values into typed values before passing them downstream. id 0 turns a
 * nullable code into an Environment using the same fallback order as loadEnvironment. Any other id
 * turns a nullable Boolean into a flag.
 */
package app.environment

import app.environment2.Environment
import kotlinx.coroutines.flow.FlowCollector

class FilteredCollector(
    val upstream: FlowCollector<Any?>,
    val predicate: BfmEnvironmentStore,
    val id: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (id) {
            0 -> {
                val code = (value as String?)
                val env = predicate.environments.find { it.code == code }
                    ?: code?.let { Environment.withCodeAndHost(BfmEnvironments.LOCAL, it, it) }
                    ?: (if (predicate.testMode) BfmEnvironments.TEST else BfmEnvironments.PRODUCTION)
                upstream.emit(env)
            }

            else -> {
                // A null value becomes testMode, which matches the deprecated-API flag's default
                // but not the cache or duplicate-request defaults.
                val flag = (value as Boolean?) ?: predicate.testMode
                upstream.emit(flag)
            }
        }
    }
}
