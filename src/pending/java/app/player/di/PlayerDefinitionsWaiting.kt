// PlayerDefinitions (app/player/di/PlayerModules.kt): the ids moved aside, unchanged, so that the
// rest of the class came in (ids 1, 2, 3 (s23: the scoped state factory, its
// `sessionconnect.SessionConnector` the build's app.player.session.PlayerConfig, written from these
// definitions), 4, 6, 8, 24, 28 and the else branch are in the build). Each waits for the names it
// builds or resolves that the build lacks (ItemActionLambda, the session connector's own
// definition (id 9: a session manager where the build's PlayerConfig takes a connector), the SDK
// playback controller, session manager and tracking classes, the notification provider of another
// shape, ItemLoader).
// The imports they use:
import audiosource.AudioSourceFactory
import dispatch.CoroutineContextHolder
import errors.ErrorHandler
import tracking.EventDispatcher
import app.history.HistoryStore
import historyloader.HistoryLoader
import app.loader.ItemLoader
import loader.ItemResolver
import app.loader.TimingResolver
import player.notification.AmaliaNotificationProvider
import playback.PlaybackController
import playback.PlaybackCache
import playbacktracking.PlaybackTracker
import playerstate.AudioStateProvider
import playerstate.ItemActionLambda
import playerstate.PlayerState
import qualifiers.Qualifiers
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

// PlayerDefinitions id 0
            0 -> ItemActionLambda()

// PlayerDefinitions id 5
            5 -> {
                val scope = first as Scope
                PlaybackController(
                    scope.get<SessionSource>(),
                    scope.get<SessionStore>(),
                    scope.get<PlaybackCache>(),
                )
            }

// PlayerDefinitions id 7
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

// PlayerDefinitions id 9
            9 -> {
                val scope = first as Scope
                SessionConnector(
                    scope.get<AudioServiceClient>(),
                    scope.get<SessionManager>(),
                    scope.get<CoroutineContextHolder>(Qualifiers.Main),
                )
            }

// PlayerDefinitions id 10
            10 -> {
                val scope = first as Scope
                SessionInitializer(
                    scope.get<SessionConnector>(),
                    scope.get<CoroutineContextHolder>(Qualifiers.Main),
                )
            }

// PlayerDefinitions id 11
            11 -> {
                val scope = first as Scope
                SessionRepository(scope.get<SessionDataSource>())
            }

// PlayerDefinitions id 12
            12 -> {
                val scope = first as Scope
                HistoryLoader(
                    scope.get<HistoryStore>(),
                    scope.get<PositionStore>(),
                )
            }

// PlayerDefinitions id 13
            13 -> {
                val scope = first as Scope
                TrackingSource(scope.get<StreamSource>())
            }

// PlayerDefinitions id 14
            // Returns the AudioTrackingDefaults object itself rather than constructing one, so
            // every resolution yields the same instance.
            14 -> AudioTrackingDefaults

// PlayerDefinitions id 15
            15 -> {
                val scope = first as Scope
                ListenerHolder(
                    scope.get<AudioTrackingDefaults>(),
                    scope.get<SessionSource>(),
                    scope.get<CoroutineContextHolder>(Qualifiers.Main),
                )
            }

// PlayerDefinitions id 16
            16 -> AudioTrackingConfig()

// PlayerDefinitions id 17
            17 -> {
                val scope = first as Scope
                AudioEventDispatcher(scope.get<EventDispatcher>())
            }

// PlayerDefinitions id 18
            18 -> {
                val scope = first as Scope
                StreamSource(scope.get<PlayerTracker>())
            }

// PlayerDefinitions id 19
            19 -> {
                val scope = first as Scope
                PlayerTracker(
                    scope.get<AudioEventDispatcher>(),
                    scope.get<ListenerHolder>(),
                    scope.get<AudioTrackingEventMapper>(),
                    scope.get<CoroutineContextHolder>(Qualifiers.Main),
                )
            }

// PlayerDefinitions id 20
            20 -> {
                val scope = first as Scope
                AudioTrackingEventMapper(scope.get<AudioTrackingConfig>())
            }

// PlayerDefinitions id 21
            21 -> {
                val scope = first as Scope
                PlaybackTracker(
                    scope.get<AudioEventDispatcher>(),
                    scope.get<AudioTrackingEventMapper>(),
                    scope.get<PlaybackCache>(),
                    scope.get<ListenerHolder>(),
                )
            }

// PlayerDefinitions id 22
            22 -> {
                val scope = first as Scope
                // Resolved for its side effects only; the factory takes no arguments.
                scope.get<ItemActionLambda>()
                AudioSourceFactory()
            }

// PlayerDefinitions id 23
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

// PlayerDefinitions id 25
            25 -> {
                val scope = first as Scope
                ServiceListener(scope.get<ErrorHandler>())
            }

// PlayerDefinitions id 26
            26 -> ItemResolver()

// PlayerDefinitions id 27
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

