package app.theme5

import account.VideoOwnerState
import app.customization.CacheFileStore
import kotlinx.coroutines.flow.Flow

class AppThemeRepository(private val dataSource: CacheFileStore, private val preferences: ThemePreferences, private val store: VideoOwnerState) : AutoCloseable {
    override fun close() {
        // Releases the store under a fixed name when the repository is closed.
        this.store.release("DefaultAppThemeRepository")
    }

    /**
     * id and a possibly null block are passed unchanged to the store.
     */
    fun <T> openStore(id: String, block: (suspend (String) -> T)?): Flow<T> {
        return this.store.open(id, block)
    }
}
