// ModuleDefinitions (app/amalia/di/ModuleDefinitions.kt): the kinds moved aside, unchanged, so that
// the rest of the class came in (kinds 0, 1, 7, 12, 13, 18, 19, 21, 22 and 27 are in the build; a kind here throws there).
// They build or resolve names the build lacks (the SDK playback, auth, queue, series and settings
// pieces). s23: kinds 4, 10, 11, 15, 16 and 26 build classes the build holds (PlayableLoader,
// SeriesPlaybackHandler, AudioPlayerViewModel, PlaybackRequestHandler, PlaybackContext,
// PlayerQueueController), but pass other types than those take (other versions), over names held
// nowhere. The imports they use:
import coordinator.PlaybackCoordinator
import analytics.AnalyticsTracker
import androidx.lifecycle.LifecycleOwner
import auth.AuthController
import auth.AuthStateHolder
import amalia.koin.KoinContext
import cache.StorageCache
import client.ClientFactory
import config.ConfigProvider
import connection.ConnectionInfo
import app.edition.sync.PlayableController
import coordinator.PlaybackConfig
import engine.PlayerFactory
import app.podcast.ActiveEpisodeTracker
import errors.ErrorHandler
import tracking.EventDispatcher
import analytics.result.FlagFormatter
import app.history.HistoryStore
import images.ImageLoader
import crypto.registry.RegistryInitializer
import audio.fetch.AudioItemRepository
import app.model.LocaleFlags
import logging.EventLogger
import login.AuthSession
import app.lookup.ApiClientContext
import app.lookup.PlaylistService
import app.lookup.ResourceLoader
import app.media2.MediaStreamResolver
import network.NetworkState
import networking.NetworkQualifiers
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import playable.PlayableSource
import playable.PlaybackRepository
import app.audio.player.AudioPlayerViewModel
import app.audio.player.PlaybackModuleHolder
import playback.podcast.PodcastIntentResolver
import app.queue.PlayerQueueController
import queue.QueueSynchronizer
import app.reporting.ReportSender
import app.playback.request.PlayableLoader
import app.playback.request.PlaybackContext
import app.playback.request.PlaybackRequestHandler
import results.ResultSource
import scopes.SessionQualifiers
import app.amalia.settings.AmaliaSdkSettings
import app.series.playback.SeriesPlaybackHandler
import session.SessionConfig
import session.SessionConfigHolder
import settings.PlaybackSettings
import app.session3.ScopedStateFactory
import app.flags.TaggedProvider
import app.strings.TextResolver
import timer.SleepTimer
import tracking.AudioTracker
import ui.ViewFactory

// ModuleDefinitions kind 2
      2 -> {
        // Kind 2 builds a LocaleFlags with no scope lookups. Kind 3 gets its LocaleFlags by
        // resolving that type from the scope, not by building a new one.
        return LocaleFlags()
      }
// ModuleDefinitions kind 3
      3 -> {
        // Kind 3 returns one property of the resolved LocaleFlags, picked by the SDK locale. For
        // example, a settings locale of AmaliaSdkLocale.FR returns localeFlags.french, and NL
        // returns localeFlags.dutch.
        val localeFlags = scope.get(null, null, LocaleFlags::class) as LocaleFlags
        val locale = (scope.get(null, null, AmaliaSdkSettings::class) as AmaliaSdkSettings).locale
        // This when has no else branch and is used as the returned expression, so Kotlin requires
        // it to cover every AmaliaSdkLocale case. A new locale case stops this body from compiling
        // until a branch is added for it.
        return when (locale) {
          AmaliaSdkLocale.NL -> localeFlags.dutch
          AmaliaSdkLocale.FR -> localeFlags.french
        }
      }
// ModuleDefinitions kind 4
      4 -> {
        // Kind 4 passes its four collaborators to PlayableLoader in the same order it fetches
        // them. Kind 15 resolves PlayableLoader from the scope, so its request handler depends on
        // this body.
        val podcastIntentResolver = scope.get(null, null, PodcastIntentResolver::class) as PodcastIntentResolver
        val resultSource = scope.get(null, null, ResultSource::class) as ResultSource
        val playbackRepository = scope.get(null, null, PlaybackRepository::class) as PlaybackRepository
        val playableSource = scope.get(null, null, PlayableSource::class) as PlayableSource
        return PlayableLoader(podcastIntentResolver, resultSource, playbackRepository, playableSource)
      }
// ModuleDefinitions kind 5
      5 -> {
        // Kind 5 builds the EventBus that kinds 9, 10 and 11 resolve by type. A missing
        // EventDispatcher or ConfigProvider definition makes scope.get throw here, before any bus
        // exists.
        val eventDispatcher = scope.get(null, null, EventDispatcher::class) as EventDispatcher
        val configProvider = scope.get(null, null, ConfigProvider::class) as ConfigProvider
        return EventBus(eventDispatcher, configProvider)
      }
// ModuleDefinitions kind 6
      6 -> {
        return AuthStateHolder()
      }
// ModuleDefinitions kind 8
      8 -> {
        // Kind 8 resolves AmaliaAuthCoreModule from the scope of the container that KoinContext
        // reports as current, not from the receiver scope. The module comes from that container
        // even when the receiver is a different scope.
        val rootScope = KoinContext.instance.current().describe("Inject koin instances").container.scope
        val authProvider = (rootScope.get(null, null, AmaliaAuthCoreModule::class) as AmaliaAuthCoreModule)
          .getAuthProvider()
        val authStateHolder = scope.get(null, null, AuthStateHolder::class) as AuthStateHolder
        val errorHandler = scope.get(null, null, ErrorHandler::class) as ErrorHandler
        return AuthController()
      }
// ModuleDefinitions kind 9
      9 -> {
        // Each lookup in kind 9 is unqualified and runs in order. The first type with no matching
        // definition makes scope.get throw, and the lookups after it never run.
        val analyticsTracker = scope.get(null, null, AnalyticsTracker::class) as AnalyticsTracker
        val eventBus = scope.get(null, null, EventBus::class) as EventBus
        val apiClientContext = scope.get(null, null, ApiClientContext::class) as ApiClientContext
        val playlistService = scope.get(null, null, PlaylistService::class) as PlaylistService
        val resourceLoader = scope.get(null, null, ResourceLoader::class) as ResourceLoader
        val module = scope.get(null, null, AmaliaAudioPlaybackModule::class) as AmaliaAudioPlaybackModule
        return TaggedProvider(0)
      }
// ModuleDefinitions kind 10
      10 -> {
        // Kind 10 fetches nine dependencies but passes them in a different order. The API client
        // context, playlist service and resource loader come first, and the playback module comes
        // last. Fetch order only decides which missing definition fails first.
        val analyticsTracker = scope.get(null, null, AnalyticsTracker::class) as AnalyticsTracker
        val playbackSettings = scope.get(null, null, PlaybackSettings::class) as PlaybackSettings
        val eventBus = scope.get(null, null, EventBus::class) as EventBus
        val apiClientContext = scope.get(null, null, ApiClientContext::class) as ApiClientContext
        val playlistService = scope.get(null, null, PlaylistService::class) as PlaylistService
        val resourceLoader = scope.get(null, null, ResourceLoader::class) as ResourceLoader
        val errorHandler = scope.get(null, null, ErrorHandler::class) as ErrorHandler
        val reportSender = scope.get(null, null, ReportSender::class) as ReportSender
        val module = scope.get(null, null, AmaliaAudioPlaybackModule::class) as AmaliaAudioPlaybackModule
        // This SeriesPlaybackHandler is what kind 11 resolves by type for the audio player view
        // model.
        return SeriesPlaybackHandler(
          apiClientContext,
          playlistService,
          resourceLoader,
          analyticsTracker,
          playbackSettings,
          errorHandler,
          reportSender,
          eventBus,
          module,
        )
      }
// ModuleDefinitions kind 11
      11 -> {
        // Kind 11 resolves nineteen values and passes all of them to AudioPlayerViewModel. The
        // constructor order differs from the fetch order: primaryContext goes eighth and module
        // fourteenth, so keep each argument in its slot when editing either list.
        val module = scope.get(null, null, AmaliaAudioPlaybackModule::class) as AmaliaAudioPlaybackModule
        val scopedStateFactory = scope.get(null, null, ScopedStateFactory::class) as ScopedStateFactory
        val textResolver = scope.get(null, null, TextResolver::class) as TextResolver
        // Several inputs here come from other kinds of this class. PlaybackModuleHolder comes from
        // kind 12, FlagFormatter from kind 0, SeriesPlaybackHandler from kind 10 and
        // QueueSynchronizer from kind 25. Each must resolve before this view model can be built.
        val playbackModuleHolder = scope.get(null, null, PlaybackModuleHolder::class) as PlaybackModuleHolder
        val eventBus = scope.get(null, null, EventBus::class) as EventBus
        // The primary qualifier selects one of the CoroutineContextHolder definitions. Kinds 11,
        // 15 and 16 use the primary holder, while kinds 15, 17 and 26 use the secondary one.
        val primaryContext = scope.get(null, Qualifiers.primary, CoroutineContextHolder::class) as CoroutineContextHolder
        val networkState = scope.get(null, null, NetworkState::class) as NetworkState
        val mediaStreamResolver = scope.get(null, null, MediaStreamResolver::class) as MediaStreamResolver
        val activeEpisodeTracker = scope.get(null, null, ActiveEpisodeTracker::class) as ActiveEpisodeTracker
        val flagFormatter = scope.get(null, null, FlagFormatter::class) as FlagFormatter
        val themeModule = scope.get(null, null, AmaliaThemeModule::class) as AmaliaThemeModule
        val audioTracker = scope.get(null, null, AudioTracker::class) as AudioTracker
        val sdkSettings = scope.get(null, null, AmaliaSdkSettings::class) as AmaliaSdkSettings
        val apiClientContext = scope.get(null, null, ApiClientContext::class) as ApiClientContext
        val seriesPlaybackHandler = scope.get(null, null, SeriesPlaybackHandler::class) as SeriesPlaybackHandler
        val queueSynchronizer = scope.get(null, null, QueueSynchronizer::class) as QueueSynchronizer
        val queueStore = scope.get(null, null, QueueStore::class) as QueueStore
        val taskRunner = scope.get(null, null, TaskRunner::class) as TaskRunner
        val downloadManager = scope.get(null, null, DownloadManager::class) as DownloadManager
        return AudioPlayerViewModel(
          scopedStateFactory,
          textResolver,
          playbackModuleHolder,
          eventBus,
          networkState,
          mediaStreamResolver,
          activeEpisodeTracker,
          primaryContext,
          flagFormatter,
          audioTracker,
          sdkSettings,
          apiClientContext,
          seriesPlaybackHandler,
          module,
          themeModule,
          queueSynchronizer,
          queueStore,
          taskRunner,
          downloadManager,
        )
      }
// ModuleDefinitions kind 14
      14 -> {
        // Kind 14 delegates entirely to ViewFactory.create and reads nothing from the scope.
        return ViewFactory.create()
      }
// ModuleDefinitions kind 15
      15 -> {
        // Kind 15 depends on three other bodies. PlaybackCoordinator comes from the else branch,
        // PlayableLoader from kind 4 and PlaybackContext from kind 16.
        val playbackCoordinator = scope.get(null, null, PlaybackCoordinator::class) as PlaybackCoordinator
        val playbackRepository = scope.get(null, null, PlaybackRepository::class) as PlaybackRepository
        // The secondary holder is fetched before the primary one, but PlaybackRequestHandler takes
        // primary then secondary. Both values have the same type, so the compiler would not catch
        // a swap of these two arguments.
        val secondaryContext = scope.get(null, Qualifiers.secondary, CoroutineContextHolder::class) as CoroutineContextHolder
        val primaryContext = scope.get(null, Qualifiers.primary, CoroutineContextHolder::class) as CoroutineContextHolder
        val authSession = scope.get(null, null, AuthSession::class) as AuthSession
        val authCoreModule = scope.get(null, null, AmaliaAuthCoreModule::class) as AmaliaAuthCoreModule
        val playbackContext = scope.get(null, null, PlaybackContext::class) as PlaybackContext
        val playbackModule = scope.get(null, null, AmaliaAudioPlaybackModule::class) as AmaliaAudioPlaybackModule
        val playableController = scope.get(null, null, PlayableController::class) as PlayableController
        val playableLoader = scope.get(null, null, PlayableLoader::class) as PlayableLoader
        val eventLogger = scope.get(null, null, EventLogger::class) as EventLogger
        return PlaybackRequestHandler(
          playbackCoordinator,
          playbackRepository,
          primaryContext,
          secondaryContext,
          authSession,
          authCoreModule,
          playableLoader,
          playbackContext,
          playbackModule,
          playableController,
          eventLogger,
        )
      }
// ModuleDefinitions kind 16
      16 -> {
        // Kind 16 takes its SessionConfig from SessionConfigHolder.config.value instead of the
        // scope. The unchecked cast throws if that value is null or is not a SessionConfig when
        // this body runs.
        val primaryContext = scope.get(null, Qualifiers.primary, CoroutineContextHolder::class) as CoroutineContextHolder
        val sessionConfig = SessionConfigHolder.config.value as SessionConfig
        return PlaybackContext(primaryContext, sessionConfig)
      }
// ModuleDefinitions kind 17
      17 -> {
        // Kind 17 pairs the scoped state factory with the secondary dispatcher holder to build
        // ServiceHolder.
        val scopedStateFactory = scope.get(null, null, ScopedStateFactory::class) as ScopedStateFactory
        val secondaryContext = scope.get(null, Qualifiers.secondary, CoroutineContextHolder::class) as CoroutineContextHolder
        return ServiceHolder(scopedStateFactory, secondaryContext)
      }
// ModuleDefinitions kind 20
      20 -> {
        // Kind 20 wraps the AmaliaAudioPlaybackModule resolved by type. Kind 13 returns that type
        // after finding it in the service registry, so a missing registry entry fails here too.
        val module = scope.get(null, null, AmaliaAudioPlaybackModule::class) as AmaliaAudioPlaybackModule
        return PlayerFactory(module)
      }
// ModuleDefinitions kind 23
      23 -> {
        // If the PlaybackCoordinator lookup fails, this body throws before RegistryInitializer is
        // built.
        val playbackCoordinator = scope.get(null, null, PlaybackCoordinator::class) as PlaybackCoordinator
        return RegistryInitializer()
      }
// ModuleDefinitions kind 24
      24 -> {
        // Kind 24 builds a ClientFactory with no arguments. The else branch resolves that type for
        // the playback coordinator.
        return ClientFactory()
      }
// ModuleDefinitions kind 25
      25 -> {
        // Like kind 16, kind 25 reads SessionConfig from SessionConfigHolder rather than the
        // scope, with the same unchecked cast. Kinds 11 and 26 resolve the QueueSynchronizer built
        // here.
        val scopedStateFactory = scope.get(null, null, ScopedStateFactory::class) as ScopedStateFactory
        val sessionConfig = SessionConfigHolder.config.value as SessionConfig
        val eventLogger = scope.get(null, null, EventLogger::class) as EventLogger
        return QueueSynchronizer(scopedStateFactory, sessionConfig, eventLogger)
      }
// ModuleDefinitions kind 26
      26 -> {
        // The lifecycle is resolved by the SessionQualifiers.lifecycle qualifier. Without it, the
        // lookup would ask for an unqualified LifecycleOwner.
        val lifecycle = scope.get(null, SessionQualifiers.lifecycle, LifecycleOwner::class) as LifecycleOwner
        // PlayerQueueController takes the secondary holder last, although it is fetched before the
        // event logger. The argument order here differs from the fetch order.
        val queueSynchronizer = scope.get(null, null, QueueSynchronizer::class) as QueueSynchronizer
        val scopedStateFactory = scope.get(null, null, ScopedStateFactory::class) as ScopedStateFactory
        val queueStore = scope.get(null, null, QueueStore::class) as QueueStore
        val secondaryContext = scope.get(null, Qualifiers.secondary, CoroutineContextHolder::class) as CoroutineContextHolder
        val eventLogger = scope.get(null, null, EventLogger::class) as EventLogger
        return PlayerQueueController(lifecycle, queueSynchronizer, scopedStateFactory, queueStore, eventLogger, secondaryContext)
      }
// ModuleDefinitions kind 28
      28 -> {
        val connectionInfo = scope.get(null, NetworkQualifiers.connection, ConnectionInfo::class) as ConnectionInfo
        // Kind 28 builds the SleepTimer that the else branch resolves first.
        return SleepTimer()
      }
// ModuleDefinitions kind else
      else -> {
        // The coordinator's seven dependencies are passed in the order they are fetched. The sleep
        // timer comes from kind 28 and the client factory from kind 24. Kinds 15 and 23 in turn
        // resolve the PlaybackCoordinator built here.
        val sleepTimer = scope.get(null, null, SleepTimer::class) as SleepTimer
        val imageLoader = scope.get(null, null, ImageLoader::class) as ImageLoader
        val clientFactory = scope.get(null, null, ClientFactory::class) as ClientFactory
        val historyStore = scope.get(null, null, HistoryStore::class) as HistoryStore
        val storageCache = scope.get(null, null, StorageCache::class) as StorageCache
        val audioItemRepository = scope.get(null, null, AudioItemRepository::class) as AudioItemRepository
        val playbackConfig = scope.get(null, null, PlaybackConfig::class) as PlaybackConfig
        return PlaybackCoordinator(
          sleepTimer,
          imageLoader,
          clientFactory,
          historyStore,
          storageCache,
          audioItemRepository,
          playbackConfig,
        )
      }
