package app.memory

import app.memory.MemoryViewModel.Companion.publishResult
import app.player.state2.GameState
import kotlinx.coroutines.flow.FlowCollector
import memory.metadata.MemoryMetadata
import nl.garnolin.donaldduck.domain.profile.overview.Profile

/**
 * The memory game's state collector, by [kind]; the memory load (app.puzzle2.TagDetailsCollector)
 * collects the board with kind 1: each state goes to the screen for the profile.
 */
class DeveloperLambda(
    val viewModel: MemoryViewModel,
    val metadata: MemoryMetadata,
    val profile: Profile?,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = when (kind) {
        1 -> viewModel.publishResult(value as GameState, metadata.id, profile)
        else -> throw AssertionError(kind)
    }
}
