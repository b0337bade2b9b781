package colors

import app.privovan.result.Failure
import app.privovan.result.Success
import kotlinx.coroutines.flow.first
import nl.garnolin.donaldduck.domain.background.BackgroundItem
import theming.BackgroundProvider

/**
 * The colors generated from the profile's background, for a view that tints itself with them:
 * [getBackground] waits for the background under the view's cache id and keeps its accents in
 * [meta] (null when the profile has no background); the view clears both when it is detached.
 */
class GeneratedColorsHolder(val repository: BackgroundProvider) {

    var meta: CacheEntryMeta? = null

    /** Forgets the accents and the background kept under [cacheId], as the tinted views do on detach. */
    fun clear(cacheId: String) {
        meta = null
        repository.removeBackground(cacheId)
    }

    suspend fun getBackground(cacheId: String): CacheEntryMeta? {
        val result = repository.observeBackground(cacheId).first { it is Success<*> || it is Failure }
        val background = (result as? Success<*>)?.value as? BackgroundItem
        return background?.let { CacheEntryMeta(it.primaryAccents) }.also { meta = it }
    }
}
