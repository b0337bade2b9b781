/*
 * Supplies dependency-injection definitions through one Function2 whose constructor index decides
 * what is produced. Koin calls invoke with the resolving Scope and a ParametersHolder. Each branch
 * casts the two arguments, resolves its inputs from the scope by class (and by qualifier where one
 * is given), and returns either a newly built object or a module fetched from the ServiceRegistry.
 * The index never changes after construction, so each definition needs its own instance.
 */
package app.di2

import app.di.FormatUtils
import app.dispatchers.Qualifiers
import app.service.registry.ServiceRegistry
import audio.fetch.AudioConfigLoader
import audio.fetch.AudioItemRepository
import audio.network.AudioConfigFetcher
import audio.network.AudioItemFetcher
import app.history.HistoryStore
import app.playback3.StreamCache as StreamSource
import app.playback3.StreamSelector
import app.podcast.PlaybackState
import kotlinx.coroutines.CoroutineDispatcher
import mediadao.HistoryDao
import mediadao.HistoryPositionDao
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The kinds whose classes are not in the build, and the default, wait in DefinitionFactoryWaiting.kt
// (src/pending/java).

public class DefinitionFactory(@JvmField public val index: Int) : Function2<Any?, Any?, Any?> {
    /**
     * No state besides index is kept, so every invocation repeats its lookups and, in the
     * constructing branches, builds a fresh object.
     */
    public override fun invoke(first: Any?, second: Any?): Any? {
        // Exactly one branch runs per index; an index with no branch, for example 5, throws
        // AssertionError carrying that index.
        when (index) {
            4 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                // The registry itself comes from the scope. A null from findService becomes
                // IllegalStateException, whose message FormatUtils.prefixed builds from the module
                // class and the prefix text; kind 20 does the same for its module.
                val module = (scope.get<Any>(ServiceRegistry::class, null, null) as ServiceRegistry)
                    .findService(AmaliaUtilKotlinModule::class)
                    ?: throw IllegalStateException(
                        FormatUtils.prefixed(AmaliaUtilKotlinModule::class, "No module registered for ")
                    )
                return module as AmaliaUtilKotlinModule
            }
            8 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                val selector = scope.get<Any>(StreamSelector::class, null, null) as StreamSelector
                // StreamSource is an import alias for app.playback3.StreamCache, so this wraps the
                // scope's StreamSelector in a StreamCache.
                return StreamSource(selector)
            }
            12 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                // Takes nothing from the scope; each call yields a new PlaybackState.
                return PlaybackState()
            }
            20 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                val module = (scope.get<Any>(ServiceRegistry::class, null, null) as ServiceRegistry)
                    .findService(AmaliaCommonViewModule::class)
                    ?: throw IllegalStateException(
                        FormatUtils.prefixed(AmaliaCommonViewModule::class, "No module registered for ")
                    )
                return module as AmaliaCommonViewModule
            }
            21 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                val fetcher = scope.get<Any>(AudioConfigFetcher::class, null, null) as AudioConfigFetcher
                // The backgroundDispatcher qualifier chooses which CoroutineDispatcher binding is
                // used; kind 27 asks for the same one.
                val dispatcher = scope.get<Any>(CoroutineDispatcher::class, Qualifiers.backgroundDispatcher, null) as CoroutineDispatcher
                return AudioConfigLoader(fetcher, dispatcher)
            }
            22 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                val fetcher = scope.get<Any>(AudioItemFetcher::class, null, null) as AudioItemFetcher
                return AudioItemRepository(fetcher)
            }
            27 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                val dao = scope.get<Any>(HistoryPositionDao::class, null, null) as HistoryPositionDao
                val database = scope.get<Any>(HistoryDao::class, null, null) as HistoryDao
                val dispatcher = scope.get<Any>(CoroutineDispatcher::class, Qualifiers.backgroundDispatcher, null) as CoroutineDispatcher
                // HistoryStore receives the position DAO, then the HistoryDao, then the background
                // dispatcher, in the order they were resolved.
                return HistoryStore(dao, database, dispatcher)
            }
            else -> throw AssertionError(index)
        }
    }
}
