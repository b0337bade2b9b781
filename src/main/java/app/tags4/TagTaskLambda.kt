package app.tags4

import app.dispatch7.PostMapper
import app.memory.MemoryViewModel
import app.privovan.result.Empty
import app.privovan.result.Failure
import app.privovan.result.Success
import app.puzzle2.TagDetailsCollector
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import memory.metadata.MemoryMetadata

/**
 * A view model's coroutine, by [kind]: kind 1 is the memory view model's load (`TagTaskLambda(this,
 * null, 1)` as it is made), kind 8 account.ProfileBuilder's clearing of the preferences, kind 12
 * the login view model's clearState; other kinds answer as an unknown kind does.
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
     * The memory puzzle post from the content API, laid out by the memory load
     * (app/puzzle2/TagDetailsCollector, its memory kind) for the selected profile, as the result
     * that load takes (none selected: a failure); every card is kept (the number of cards the game
     * takes).
     */
    private suspend fun loadMemory(vm: MemoryViewModel) {
        vm.gameSession.recommendationsFlow(vm.puzzleId, emptyMap(), PostMapper(25)).collect { result ->
            if (result !is Success<*>) return@collect
            val metadata = result.data as MemoryMetadata
            val profile = vm.profileRepository.getSelectedProfile()
            TagDetailsCollector(vm, metadata, metadata.images.size * 2, 1).emit(if (profile != null) Success(profile) else Failure(Empty))
        }
    }
}
