package theming

import kotlinx.coroutines.flow.Flow

/**
 * The profile's chosen background, kept per viewer: a view observes it under its own cache id and
 * removes its entry when it goes away.
 */
interface BackgroundProvider {
    fun removeBackground(id: String)

    fun observeBackground(cacheId: String): Flow<*>
}
