package app.player.di

import android.content.Context
import app.audio.AudioModuleHolder
import app.player.AudioServiceClient
import app.player.ServiceState
import audiosource.AudioSourceFactory
import dispatch.CoroutineContextHolder
import errors.ErrorHandler
import tracking.EventDispatcher
import app.history.HistoryStore
import historyloader.HistoryLoader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import listener.ServiceListener
import app.loader.ItemLoader
import loader.ItemResolver
import app.loader.TimingResolver
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import player.notification.AmaliaNotificationProvider
import org.koin.core.scope.Scope
import playback.PlaybackController
import playback.PlaybackCache
import playbacktracking.PlaybackTracker
import playerstate.AudioStateProvider
import playerstate.ItemActionLambda
import playerstate.PlayerState
import app.playback.PlaybackProviders
import qualifiers.Qualifiers
import app.service.registry.ServiceRegistry
import app.session3.ScopedStateFactory
import session.SessionSource
import sessionconnect.SessionConnector
import sessionconnect.SessionManager
import sessionconnect.SessionRepository
import sessiondata.SessionDataSource
import sessioninit.SessionInitializer
import storage.PositionStore
import storage.SessionStore
import stream.StreamSource
import tracker.PlayerTracker
import tracking.AudioEventDispatcher
import tracking.AudioTrackingConfig
import tracking.AudioTrackingDefaults
import audio.tracking.AudioTrackingEventMapper
import tracking.ListenerHolder
import trackingsource.TrackingSource

/**
 * Definition functions selected by [id].
 *
 * Ids 0 to 27 create player dependencies from a Koin [Scope] and its parameters.
 * Id 28 counts thread context elements, any other id finds the first one.
 */
public class PlayerDefinitions(public val id: Int) : (Any?, Any?) -> Any? {

    /**
     * For ids 0 to 27, first must be the Koin Scope and second is ignored. Any other first value
     * fails the cast with ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // An id outside 0 to 28 falls through to the else branch, which casts first to
        // ThreadContextElement. A Scope passed there throws instead of building a dependency.
        return when (id) {
            0 -> ItemActionLambda()

            1 -> SessionSource()

            2 -> {
                val scope = first as Scope
                AudioModuleHolder(scope.get<AmaliaPlayerAudioModule>())
            }

            3 -> {
                val scope = first as Scope
                ScopedStateFactory(
                    scope.get<SessionSource>(),
                    scope.get<SessionConnector>(),
                )
            }

            4 -> ServiceState()

            5 -> {
                val scope = first as Scope
                PlaybackController(
                    scope.get<SessionSource>(),
                    scope.get<SessionStore>(),
                    scope.get<PlaybackCache>(),
                )
            }

            6 -> {
                val scope = first as Scope
                PlaybackCache(scope.get<PlaybackProviders>())
            }

            7 -> {
                val scope = first as Scope
                // SessionManager, SessionConnector, SessionInitializer, ListenerHolder and
                // PlayerTracker take the Main-qualified context holder, while ItemLoader in id 27
                // takes the Io one. Changing a qualifier changes which context holder the
                // component receives.
                SessionManager(
                    scope.get<PlaybackController>(),
                    scope.get<CoroutineContextHolder>(Qualifiers.Main),
                    scope.get<PlaybackCache>(),
                )
            }

            8 -> {
                val scope = first as Scope
                AudioServiceClient(
                    scope.get<Context>(),
                    scope.get<ServiceListener>(),
                )
            }

            9 -> {
                val scope = first as Scope
                SessionConnector(
                    scope.get<AudioServiceClient>(),
                    scope.get<SessionManager>(),
                    scope.get<CoroutineContextHolder>(Qualifiers.Main),
                )
            }

            10 -> {
                val scope = first as Scope
                SessionInitializer(
                    scope.get<SessionConnector>(),
                    scope.get<CoroutineContextHolder>(Qualifiers.Main),
                )
            }

            11 -> {
                val scope = first as Scope
                SessionRepository(scope.get<SessionDataSource>())
            }

            12 -> {
                val scope = first as Scope
                HistoryLoader(
                    scope.get<HistoryStore>(),
                    scope.get<PositionStore>(),
                )
            }

            13 -> {
                val scope = first as Scope
                TrackingSource(scope.get<StreamSource>())
            }

            // Returns the AudioTrackingDefaults object itself rather than constructing one, so
            // every resolution yields the same instance.
            14 -> AudioTrackingDefaults

            15 -> {
                val scope = first as Scope
                ListenerHolder(
                    scope.get<AudioTrackingDefaults>(),
                    scope.get<SessionSource>(),
                    scope.get<CoroutineContextHolder>(Qualifiers.Main),
                )
            }

            16 -> AudioTrackingConfig()

            17 -> {
                val scope = first as Scope
                AudioEventDispatcher(scope.get<EventDispatcher>())
            }

            18 -> {
                val scope = first as Scope
                StreamSource(scope.get<PlayerTracker>())
            }

            19 -> {
                val scope = first as Scope
                PlayerTracker(
                    scope.get<AudioEventDispatcher>(),
                    scope.get<ListenerHolder>(),
                    scope.get<AudioTrackingEventMapper>(),
                    scope.get<CoroutineContextHolder>(Qualifiers.Main),
                )
            }

            20 -> {
                val scope = first as Scope
                AudioTrackingEventMapper(scope.get<AudioTrackingConfig>())
            }

            21 -> {
                val scope = first as Scope
                PlaybackTracker(
                    scope.get<AudioEventDispatcher>(),
                    scope.get<AudioTrackingEventMapper>(),
                    scope.get<PlaybackCache>(),
                    scope.get<ListenerHolder>(),
                )
            }

            22 -> {
                val scope = first as Scope
                // Resolved for its side effects only; the factory takes no arguments.
                scope.get<ItemActionLambda>()
                AudioSourceFactory()
            }

            23 -> {
                val scope = first as Scope
                // Each get resolves through Koin at call time. Resolving AudioSourceFactory also
                // resolves ItemActionLambda, because it is defined by id 22.
                val context = scope.get<Context>()
                val audioModule = scope.get<AmaliaPlayerAudioModule>()
                val audioSourceFactory = scope.get<AudioSourceFactory>()
                val stateProvider = scope.get<AudioStateProvider>()
                AmaliaNotificationProvider(audioSourceFactory, stateProvider, context, audioModule)
            }

            24 -> {
                val scope = first as Scope
                // Throws IllegalStateException when nothing is registered for the class. A
                // registered service of another type fails the cast below with ClassCastException.
                val registered = scope.get<ServiceRegistry>()
                    .findService(AmaliaPlayerAudioModule::class)
                    ?: error("No module registered for ${AmaliaPlayerAudioModule::class}")
                registered as AmaliaPlayerAudioModule
            }

            25 -> {
                val scope = first as Scope
                ServiceListener(scope.get<ErrorHandler>())
            }

            26 -> ItemResolver()

            27 -> {
                val scope = first as Scope
                ItemLoader(
                    scope.get<TimingResolver>(),
                    scope.get<ItemResolver>(),
                    scope.get<CoroutineContextHolder>(Qualifiers.Io),
                    scope.get<ItemActionLambda>(),
                    scope.get<PlayerState>(),
                    scope.get<AudioSourceFactory>(),
                )
            }

            // first is the running count or a previously kept element. When second is a
            // ThreadContextElement: first null or non-Int gives 2, first 3 gives 4, and first 0
            // gives the element itself. For any other second, including null, first is returned
            // unchanged.
            28 -> {
                // Counts thread context elements; a count of 0 is replaced by the element itself.
                var countOrElement = first
                val element = second as CoroutineContext.Element?
                if (element is ThreadContextElement<*>) {
                    // A non-Int first, such as an element kept from an earlier step, counts as
                    // one, so this element brings the total to two.
                    val count = (first as? Int) ?: 1
                    countOrElement = if (count == 0) element else count + 1
                }
                countOrElement
            }

            else -> {
                // Keeps the first thread context element found.
                val found = first as ThreadContextElement<*>?
                val element = second as CoroutineContext.Element?
                found ?: element as? ThreadContextElement<*>
            }
        }
    }
}
