/*
 * Captures the repository, edition id and refresh flag so the interaction lookup can run later as
 * a plain suspend call.
 */
package app.interaction.mapping

import app.privovan.result.Result

internal class GetInteractionsContinuation(
    private val repository: InteractionRepository,
    private val editionId: String,
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke(): Result {
        return repository.getInteractions(editionId, forceRefresh)
    }
}
