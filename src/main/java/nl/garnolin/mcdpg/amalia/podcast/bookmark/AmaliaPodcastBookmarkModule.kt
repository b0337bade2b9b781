/*
 * Registers podcast bookmarks as an Amalia module. It holds the add and remove bookmark images,
 * which default to package drawables. It also holds the optional add and remove texts, which
 * default to null. It supplies the bookmark Koin modules and the required dependency classes.
 * Install and completion do nothing.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark

import android.content.Context
import dg0.BookmarkModules
import di.KoinModule
import kotlin.reflect.KClass
import an.BookmarkDependencies
import amaliacore.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.R

public class AmaliaPodcastBookmarkModule(
    internal val addBookmarkImage: Int = R.drawable.mcdpg_ic_podcast_bookmark_add,
    internal val removeBookmarkImage: Int = R.drawable.mcdpg_ic_podcast_bookmark_saved,
    internal val addBookmarkText: String? = null,
    internal val removeBookmarkText: String? = null
) : AmaliaModule {
    override fun install(context: Context) {
        // Intentionally left blank
    }

    override fun provideKoinModules(): List<KoinModule> = BookmarkModules.modules

    override fun requiredDependencies(): Set<KClass<*>> = BookmarkDependencies.dependencies

    override fun onInstallationCompleted() {
        // Intentionally left blank
    }
}
