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
import kotlinx.coroutines.CoroutineDispatcher as TaskDispatcher
import mediadao.HistoryDao as HistoryDatabase
import mediadao.HistoryPositionDao as HistoryDao
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import org.koin.core.parameter.ParametersHolder as AbstractResolver
import org.koin.core.scope.Scope as Scope2

// The kinds whose classes are not in the build, and the default, wait in DefinitionFactoryWaiting.kt
// (src/pending/java).

public class DefinitionFactory(@JvmField public val index: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The index fixed at construction picks one branch per call; arguments of the wrong type fail
     * with ClassCastException at the first cast.
     */
    public override fun invoke(first: Any?, second: Any?): Any? {
        when (index) {
            4 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                // The module comes from the service registry. When none is registered, this fails
                // at once with IllegalStateException, and the message names the class.
                val module = (scope.get<Any>(ServiceRegistry::class, null, null) as ServiceRegistry)
                    .findService(AmaliaUtilKotlinModule::class)
                    ?: throw IllegalStateException(
                        FormatUtils.prefixed(AmaliaUtilKotlinModule::class, "No module registered for ")
                    )
                return module as AmaliaUtilKotlinModule
            }
            8 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                val selector = scope.get<Any>(StreamSelector::class, null, null) as StreamSelector
                return StreamSource(selector)
            }
            12 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                return PlaybackState()
            }
            20 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                // Same registry lookup as the other module branches; a missing module throws
                // IllegalStateException here.
                val module = (scope.get<Any>(ServiceRegistry::class, null, null) as ServiceRegistry)
                    .findService(AmaliaCommonViewModule::class)
                    ?: throw IllegalStateException(
                        FormatUtils.prefixed(AmaliaCommonViewModule::class, "No module registered for ")
                    )
                return module as AmaliaCommonViewModule
            }
            21 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                val fetcher = scope.get<Any>(AudioConfigFetcher::class, null, null) as AudioConfigFetcher
                val dispatcher = scope.get<Any>(TaskDispatcher::class, Qualifiers.backgroundDispatcher, null) as TaskDispatcher
                return AudioConfigLoader(fetcher, dispatcher)
            }
            22 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                val fetcher = scope.get<Any>(AudioItemFetcher::class, null, null) as AudioItemFetcher
                return AudioItemRepository(fetcher)
            }
            27 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                val dao = scope.get<Any>(HistoryDao::class, null, null) as HistoryDao
                val database = scope.get<Any>(HistoryDatabase::class, null, null) as HistoryDatabase
                val dispatcher = scope.get<Any>(TaskDispatcher::class, Qualifiers.backgroundDispatcher, null) as TaskDispatcher
                // DAO and database are both passed in, together with the background dispatcher, in
                // this order.
                return HistoryStore(dao, database, dispatcher)
            }
            else -> throw AssertionError(index)
        }
    }
}
