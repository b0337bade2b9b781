/*
 * Acts as one two-argument function whose fixed index picks which object to build from a
 * dependency scope. Indexes 1, 3, 6 and 18 look up a module in the scope's ServiceRegistry. Index
 * 7 builds a holder from the scope's Android context. Indexes 8 and 9 take a DAO from the scope's
 * PodcastBookmarkDatabase, and index 10 assembles an EpisodeAccessStore from five resolved
 * dependencies. Any other index ends in AssertionError.
 */
package app.coroutines

import app.di.FormatUtils.prefixed as format
import app.continuation.EpisodeAccessStore
import app.db.dao.BookmarkQueries
import app.db.dao.CachedBookmarkQueries
import episodeanalytics.EpisodeAnalytics
import episodeapi.EpisodeApi as EpisodeSource
import kotlinx.coroutines.CoroutineDispatcher
import network.NetworkModule
import channels.ByteChannelHolder
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.service.registry.ServiceRegistry
import kotlin.Function2

// The kinds whose classes are not in the build wait in DependencyDefinitionsWaiting.kt (src/pending/java).

// Shared body of several definition providers and state-saving functions, selected by [index].
@Suppress("UNUSED_EXPRESSION")
class DependencyDefinitions(@JvmField val index: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The types of p1 and p2 depend on index. Indexes 0 and 26 and up take a SaveableScope and the
     * value to save, and the rest take a Scope and a ParametersHolder. A mismatched
     * argument fails its cast with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every shown branch casts p1 to Scope and p2 to ParametersHolder before doing anything
        // else, so a wrong argument type fails before any lookup runs.
        return when (index) {
            // Indexes 1, 3, 6 and 18 share one pattern. findService is asked for the module class,
            // and a null result reaches error, which throws IllegalStateException with the message
            // from format (the aliased FormatUtils.prefixed). The outer cast then fails with
            // ClassCastException if the registry returns a different type.
            1 -> {
                val scope = p1 as Scope
                val instance = p2 as ParametersHolder
                (scope.get<ServiceRegistry>(ServiceRegistry::class, null, null)
                    .findService(AmaliaThemeModule::class)
                    ?: error(
                        format(
                            AmaliaThemeModule::class,
                            "No module registered for ",
                        ),
                    )) as AmaliaThemeModule
            }
            // Same registry lookup as index 1, for AmaliaCommonComposeModule.
            3 -> {
                val scope = p1 as Scope
                val instance = p2 as ParametersHolder
                (scope.get<ServiceRegistry>(ServiceRegistry::class, null, null)
                    .findService(AmaliaCommonComposeModule::class)
                    ?: error(
                        format(
                            AmaliaCommonComposeModule::class,
                            "No module registered for ",
                        ),
                    )) as AmaliaCommonComposeModule
            }
            // Same registry lookup as index 1, for AmaliaPodcastBookmarkModule.
            6 -> {
                val scope = p1 as Scope
                val instance = p2 as ParametersHolder
                (scope.get<ServiceRegistry>(ServiceRegistry::class, null, null)
                    .findService(AmaliaPodcastBookmarkModule::class)
                    ?: error(
                        format(
                            AmaliaPodcastBookmarkModule::class,
                            "No module registered for ",
                        ),
                    )) as AmaliaPodcastBookmarkModule
            }
            // Koin's androidContext() throws if the Koin application was started without an
            // Android context, so index 7 depends on that setup.
            7 -> {
                val scope = p1 as Scope
                val instance = p2 as ParametersHolder
                // The database is built on the scope's Android context.
                ByteChannelHolder
                    .create(scope.androidContext())
            }
            // Indexes 8 and 9 both need a resolvable PodcastBookmarkDatabase definition; without
            // one, scope.get throws and no DAO is returned.
            8 -> {
                val scope = p1 as Scope
                val instance = p2 as ParametersHolder
                scope.get<PodcastBookmarkDatabase>(PodcastBookmarkDatabase::class, null, null)
                    .bookmarkDao()
            }
            9 -> {
                val scope = p1 as Scope
                val instance = p2 as ParametersHolder
                scope.get<PodcastBookmarkDatabase>(PodcastBookmarkDatabase::class, null, null)
                    .cachedBookmarkDao()
            }
            // All five lookups run before construction, so one missing definition makes scope.get
            // throw and no store is created.
            10 -> {
                val scope = p1 as Scope
                val instance = p2 as ParametersHolder
                val bookmarkDao = scope.get<BookmarkQueries>(BookmarkQueries::class, null, null)
                val contentDao = scope.get<CachedBookmarkQueries>(CachedBookmarkQueries::class, null, null)
                // This is requested by its own class, EpisodeAnalytics, so
                // a definition must exist under that class.
                val clock = scope.get<EpisodeAnalytics>(EpisodeAnalytics::class, null, null)
                // EpisodeSource is an import alias, so this lookup is keyed by
                // episodeapi.EpisodeApi's class.
                val episodeSource = scope.get<EpisodeSource>(EpisodeSource::class, null, null)
                // The NetworkModule.CONFIG qualifier picks this CoroutineDispatcher, and branch 21
                // resolves the same one.
                val config = scope.get<CoroutineDispatcher>(CoroutineDispatcher::class, NetworkModule.CONFIG, null)
                // Arguments are positional and must match the constructor's order. The source is
                // passed first although it is resolved fourth, and the value named clock holds the
                // EpisodeAnalytics instance.
                EpisodeAccessStore(
                    episodeSource,
                    bookmarkDao,
                    contentDao,
                    clock,
                    config,
                )
            }
            // Index 18 is the last handled value. Indexes 0, 2, 4, 5, 11 to 17, and 19 and above
            // all fall to else and throw AssertionError carrying the index.
            18 -> {
                val scope = p1 as Scope
                val instance = p2 as ParametersHolder
                (scope.get<ServiceRegistry>(ServiceRegistry::class, null, null)
                    .findService(AmaliaTrackingModule::class)
                    ?: error(
                        format(
                            AmaliaTrackingModule::class,
                            "No module registered for ",
                        ),
                    )) as AmaliaTrackingModule
            }
            else -> throw AssertionError(index)
        }
    }
}
