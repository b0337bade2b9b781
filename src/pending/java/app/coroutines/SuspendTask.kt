/*
 * Runs the job's primary action for kind 0 and its secondary action for any other kind.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineScope

class SuspendTask(
    val job: SuspendingNode,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> SuspendingNode.runPrimaryAction(job)
            else -> SuspendingNode.runSecondaryAction(job)
        }
    }
}
