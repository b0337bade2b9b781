package app.memory

import app.memory.MemoryViewModel.Companion.logPuzzleFound

/**
 * The memory view model's callbacks, by [kind]; the memory load (app.puzzle2.TagDetailsCollector)
 * hands kind 2 to the game, which runs it on each pair found: the pair is logged.
 */
class ComicHandler(val viewModel: MemoryViewModel, val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        2 -> viewModel.logPuzzleFound()
        else -> throw AssertionError(kind)
    }
}
