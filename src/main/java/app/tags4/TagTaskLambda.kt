package app.tags4

import app.dispatch7.PostMapper
import app.memory.MemoryViewModel
import app.memory.MemoryViewModel.Companion.logPuzzleFound
import app.memory.MemoryViewModel.Companion.publishResult
import app.privovan.result.Success
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import memory.metadata.MemoryMetadata
import shelf.MemoryItem

/**
 * A view model's coroutine, by [kind]; held nowhere in the first commit and written from its
 * callers in the build: kind 1 is the memory view model's load (`TagTaskLambda(this, null, 1)` as
 * it is made), kind 8 account.ProfileBuilder's clearing of the preferences, kind 12 the login view model's
 * clearState; other kinds answer as an unknown kind does.
 */
class TagTaskLambda(val target: Any, val unused: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> loadMemory(target as MemoryViewModel)
            8 -> (target as storage.CacheListStore).dataStore().edit { it.clear() } // the account refresh's last step: every preference goes
            12 -> (target as login.LoginViewModel).errorState.value = null // the login view model's clearState
            else -> throw AssertionError(kind)
        }
    }

    /**
     * The memory puzzle post from the content API, laid out as the first commit's memory load does
     * (app/puzzle2/TagDetailsCollector, its memory kind): every image is a pair of cards with the
     * post's card back; each pair found is told; the board's states go to the screen for the
     * selected profile. Every card is kept (the number of cards the game takes).
     */
    private suspend fun loadMemory(vm: MemoryViewModel) {
        vm.gameSession.recommendationsFlow(vm.puzzleId, emptyMap(), PostMapper(25)).collect { result ->
            if (result !is Success<*>) return@collect
            val metadata = result.data as MemoryMetadata
            val profile = vm.profileRepository.getSelectedProfile()
            val cards = metadata.images.flatMapTo(ArrayList()) { image ->
                val card = MemoryItem(image, image, metadata.backCover, false, false)
                listOf(card, card)
            }
            vm.timer.loadPost(vm.puzzleId, cards, metadata, cards.size, true) { vm.logPuzzleFound() }
                .collect { state -> vm.publishResult(state, metadata.id, profile) }
        }
    }
}
