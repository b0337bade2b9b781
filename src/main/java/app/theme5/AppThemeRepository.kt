package app.theme5

import account.VideoOwnerState
import app.customization.CacheFileStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import nl.garnolin.donaldduck.domain.apptheme.AppTheme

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

    /**
     * The app theme, shared under the name [close] releases: the selected profile's stored theme,
     * else the theme preference, else AUTOMATIC; a new value each time the preference changes.
     */
    fun observeTheme(): Flow<AppTheme> = this.store.observe("DefaultAppThemeRepository") {
        emitAll(preferences.genericPreferences.observe(ThemePreferences.themePreferenceKey).map { stored ->
            val profileId = store.profileRepository.getSelectedProfile()?.id
            val name = profileId?.let { dataSource.findTheme(it)?.theme } ?: stored
            AppTheme.entries.firstOrNull { it.name == name } ?: AppTheme.AUTOMATIC
        })
    }.map { it as AppTheme }
}
