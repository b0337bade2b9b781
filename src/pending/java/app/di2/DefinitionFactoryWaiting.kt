// DefinitionFactory (app/di2): its kinds that name classes the build does not hold, and its
// default, moved aside unchanged so that the class came in with kinds 4, 8 (s23: the stream
// source, the build's app.playback3.StreamCache, written from it), 12, 20-22 and 27 (while the
// default waits, a kind that waits throws, as an unknown kind does). They lack: kotlinx's
// thread-context snapshot (kind 0), Compose's pager state (1), the SDK's command queues, auth
// pieces (`app.auth5.AuthController`, `AuthRefresher`, `app.auth.store.AuthStore`), the
// playback and stream pieces as the build has them: ActiveEpisodeTracker (13), MediaStreamResolver
// (14), StreamSelector (16), AuthChecker (17: `app.error.ErrorHandler` where it takes an
// ErrorMapper), StreamLoader (18) and PlayableController (11) take other types than these kinds
// pass (other versions); network pieces (`app.network.*`, `app.serialization.Json`,
// `app.di3.Di3Qualifiers`), the audio data and queue modules, `app.viewer.*`, `app.reader.*` and
// the main dispatcher's qualifier, held nowhere or waiting.
// Each goes back into the class's `when` when what it names is in the build.
package app.di2

import app.auth.store.AuthStore
import app.auth5.AuthChecker
import app.auth5.AuthController
import app.auth5.AuthRefresher
import app.amalia.settings.AmaliaSdkSettings
import app.collections.CollectionFactory
import app.command.CommandBatch
import app.command.CommandQueue
import app.concurrent.CoroutineContextHolder
import app.concurrent.TaskDispatcher
import app.config.AppConfig
import app.config.ConfigHolder
import app.connectivity.ConnectivityProvider
import app.context.Element
import app.coroutines.DispatchFunction2
import app.di.FormatUtils
import app.di3.Di3Qualifiers
import app.dispatchers.Qualifiers
import app.edition.sync.EditionSync
import app.edition.sync.PlayableController
import app.error.ErrorHandler
import kotlin.jvm.functions.Function2
import app.history.HistoryStore
import app.history.data.HistoryDao
import app.history.data.HistoryDatabase
import app.inject.parameter.AbstractResolver
import app.inject.scope.Scope2
import app.media2.MediaStreamResolver
import app.network.api.ApiClient
import app.network.api.HttpClientFactory
import app.network.config.ConfigProvider
import app.network.di.NetworkQualifiers
import interceptors.BrandHeaderInterceptor
import app.network.monitor.NetworkCache
import app.network.monitor.NetworkMonitor
import app.pager.PageState
import app.playback3.StreamLoader
import app.playback3.StreamSelector
import app.playback3.StreamSource
import app.podcast.ActiveEpisodeTracker
import app.podcast.PlaybackState
import app.reader.ReaderConfig
import app.reader.ReaderViewModel
import app.saveable.SaveableState
import app.scheduling.ServiceDefaults
import app.serialization.Json
import app.service.registry.ServiceRegistry
import app.session3.ScopedStateFactory
import app.session3.SessionStore
import androidx.compose.runtime.MutableState
import app.viewer.ViewerState
import app.viewer.factory.ViewerFactory
import audio.fetch.AudioConfigLoader
import audio.fetch.AudioItemRepository
import audio.network.AudioConfigFetcher
import audio.network.AudioItemFetcher
import playback.podcast.PodcastIntentResolver
import nl.garnolin.mcdpg.amalia.audio.data.AmaliaAudioDataModule
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule

// DefinitionFactory: kind 0, moved here unchanged
            0 -> {
                // Works as a fold step: the accumulated ThreadStateSnapshot comes in first and the
                // next context Element second, and the same snapshot object is handed back for the
                // following step.
                val state = first as ThreadStateSnapshot
                val element = second as Element
                // Only ThreadBoundElement entries are recorded; any other element passes through
                // and leaves values, elements and index as they were.
                if (element is ThreadBoundElement) {
                    // updateContext is given the snapshot's context, and its result is what gets
                    // stored in values, not the element itself.
                    val value = element.updateContext(state.context)
                    val values = state.values
                    // values and elements are parallel arrays sharing one cursor: the slot is read
                    // from index before the cursor advances, so both writes land at the same
                    // position. With index 2, the value goes to values[2], the element to
                    // elements[2], and index becomes 3.
                    val position = state.index
                    // There is no bounds check, so an index at or past the array length throws
                    // ArrayIndexOutOfBoundsException; the arrays must have room for every
                    // thread-bound element folded in.
                    values[position] = value
                    val elements = state.elements
                    state.index = position + 1
                    elements[position] = element
                }
                // Returned whether or not the element was recorded, so the fold always carries the
                // same snapshot forward.
                return state
            }

// DefinitionFactory: kind 1, moved here unchanged
            1 -> {
                val saveableState = first as SaveableState
                val pageState = second as PageState
                // The result is built from three values, in this order: the current page, the
                // scroll offset read as a MutableState float and passed to CollectionFactory.clamp
                // with bounds -0.5f and 0.5f, and the page count.
                return CollectionFactory.combine(
                    pageState.currentPage(),
                    CollectionFactory.clamp((pageState.scrollPosition.offset as MutableState).floatValue(), -0.5f, 0.5f),
                    pageState.pageCount()
                )
            }

// DefinitionFactory: kind 2, moved here unchanged
            2 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                // Scope2.resolve takes the qualifier as its middle argument and the wanted class
                // last. Here the qualifier picks the main dispatcher, and on the next line the
                // background one.
                val mainDispatcher = scope.resolve(null, Qualifiers.mainDispatcher, TaskDispatcher::class) as TaskDispatcher
                val backgroundDispatcher = scope.resolve(null, Qualifiers.backgroundDispatcher, TaskDispatcher::class) as TaskDispatcher
                return CommandQueue(0)
            }

// DefinitionFactory: kind 3, moved here unchanged
            3 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                // Kind 3 requests the same two dispatchers as kind 2, but background first and
                // then main.
                val backgroundDispatcher = scope.resolve(null, Qualifiers.backgroundDispatcher, TaskDispatcher::class) as TaskDispatcher
                val mainDispatcher = scope.resolve(null, Qualifiers.mainDispatcher, TaskDispatcher::class) as TaskDispatcher
                return CommandBatch(0)
            }

// DefinitionFactory: kind 5, moved here unchanged
            5 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                val scheduler = CoroutineContextHolder.scheduler
                // Returns the object held in MainInstanceHolder.instance rather than constructing
                // one, so what this kind yields is whatever that holder has.
                return MainInstanceHolder.instance
            }

// DefinitionFactory: kind 6, moved here unchanged
            6 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                val scheduler = CoroutineContextHolder.scheduler
                // Likewise hands out ServiceDefaults.instance instead of building a new object.
                return ServiceDefaults.instance
            }

// DefinitionFactory: kind 7, moved here unchanged
            7 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                // AuthStore, the background dispatcher and AuthChecker are requested from the
                // scope in that order before the AuthController is created.
                val authStore = scope.resolve(null, null, AuthStore::class) as AuthStore
                val dispatcher = scope.resolve(null, Qualifiers.backgroundDispatcher, TaskDispatcher::class) as TaskDispatcher
                val authChecker = scope.resolve(null, null, AuthChecker::class) as AuthChecker
                return AuthController()
            }

// DefinitionFactory: kind 9, moved here unchanged
            9 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                // The ServiceRegistry is resolved and asked for the queue module class. A null
                // answer becomes IllegalStateException with a message that FormatUtils.messageFor
                // builds from the class and the prefix.
                val module = (scope.resolve(null, null, ServiceRegistry::class) as ServiceRegistry)
                    .findService(AmaliaAudioQueueModule::class)
                    ?: throw IllegalStateException(
                        FormatUtils.messageFor(AmaliaAudioQueueModule::class, "No module registered for ")
                    )
                return module as AmaliaAudioQueueModule
            }

// DefinitionFactory: kind 10, moved here unchanged
            10 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                // A ConnectivityProvider is requested from the scope before EditionSync is
                // created.
                val connectivity = scope.resolve(null, null, ConnectivityProvider::class) as ConnectivityProvider
                return EditionSync()
            }

// DefinitionFactory: kind 11, moved here unchanged
            11 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                val playbackState = scope.resolve(null, null, PlaybackState::class) as PlaybackState
                val editionSync = scope.resolve(null, null, EditionSync::class) as EditionSync
                val dispatcher = scope.resolve(null, Qualifiers.backgroundDispatcher, TaskDispatcher::class) as TaskDispatcher
                // Constructor arguments follow the lookup order: PlaybackState, EditionSync, then
                // the background-qualified dispatcher.
                return PlayableController(playbackState, editionSync, dispatcher)
            }

// DefinitionFactory: kind 13, moved here unchanged
            13 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                val playbackState = scope.resolve(null, null, PlaybackState::class) as PlaybackState
                val sessionStore = scope.resolve(null, null, SessionStore::class) as SessionStore
                val dispatcher = scope.resolve(null, Qualifiers.backgroundDispatcher, TaskDispatcher::class) as TaskDispatcher
                // ActiveEpisodeTracker receives PlaybackState, SessionStore and the
                // background-qualified dispatcher, in the order they were requested.
                return ActiveEpisodeTracker(playbackState, sessionStore, dispatcher)
            }

// DefinitionFactory: kind 14, moved here unchanged
            14 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                val tracker = scope.resolve(null, null, ActiveEpisodeTracker::class) as ActiveEpisodeTracker
                val loader = scope.resolve(null, null, StreamLoader::class) as StreamLoader
                val refresher = scope.resolve(null, null, AuthRefresher::class) as AuthRefresher
                val controller = scope.resolve(null, null, AuthController::class) as AuthController
                val source = scope.resolve(null, null, StreamSource::class) as StreamSource
                // The five lookups feed MediaStreamResolver by position: tracker, StreamLoader,
                // AuthRefresher, AuthController, then StreamSource, exactly as resolved above.
                return MediaStreamResolver(tracker, loader, refresher, controller, source)
            }

// DefinitionFactory: kind 15, moved here unchanged
            15 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                val stateFactory = scope.resolve(null, null, ScopedStateFactory::class) as ScopedStateFactory
                val resolver = scope.resolve(null, null, MediaStreamResolver::class) as MediaStreamResolver
                // Unlike most kinds here, ViewerState gets the dispatcher under the main
                // qualifier, not the background one.
                val dispatcher = scope.resolve(null, Qualifiers.mainDispatcher, TaskDispatcher::class) as TaskDispatcher
                return ViewerState(stateFactory, resolver, dispatcher)
            }

// DefinitionFactory: kind 16, moved here unchanged
            16 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                // The config comes from the shared ConfigHolder.config.value as it stands at the
                // time of the call, not from the scope. A null value or one of another type throws
                // at this cast.
                val config = ConfigHolder.config.value as AppConfig
                val dispatcher = scope.resolve(null, Qualifiers.mainDispatcher, TaskDispatcher::class) as TaskDispatcher
                // StreamSelector takes the dispatcher first and the config second.
                return StreamSelector(dispatcher, config)
            }

// DefinitionFactory: kind 17, moved here unchanged
            17 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                val module = scope.resolve(null, null, AmaliaAuthCoreModule::class) as AmaliaAuthCoreModule
                val handler = scope.resolve(null, null, ErrorHandler::class) as ErrorHandler
                val loader = scope.resolve(null, null, AudioConfigLoader::class) as AudioConfigLoader
                val selector = scope.resolve(null, null, StreamSelector::class) as StreamSelector
                // Argument order differs from lookup order: the handler is resolved before the
                // loader, but AuthChecker receives module, loader, handler, then selector.
                return AuthChecker(module, loader, handler, selector)
            }

// DefinitionFactory: kind 18, moved here unchanged
            18 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                val connectivity = scope.resolve(null, null, ConnectivityProvider::class) as ConnectivityProvider
                val loader = scope.resolve(null, null, AudioConfigLoader::class) as AudioConfigLoader
                val handler = scope.resolve(null, null, ErrorHandler::class) as ErrorHandler
                val intentResolver = scope.resolve(null, null, PodcastIntentResolver::class) as PodcastIntentResolver
                val checker = scope.resolve(null, null, AuthChecker::class) as AuthChecker
                val dispatcher = scope.resolve(null, Qualifiers.backgroundDispatcher, TaskDispatcher::class) as TaskDispatcher
                val selector = scope.resolve(null, null, StreamSelector::class) as StreamSelector
                // StreamLoader takes seven arguments in exactly the order they were resolved
                // above, with the background dispatcher sixth.
                return StreamLoader(connectivity, loader, handler, intentResolver, checker, dispatcher, selector)
            }

// DefinitionFactory: kind 19, moved here unchanged
            19 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                val networkMonitor = scope.resolve(null, null, NetworkMonitor::class) as NetworkMonitor
                val errorHandler = scope.resolve(null, null, ErrorHandler::class) as ErrorHandler
                val networkCache = scope.resolve(null, null, NetworkCache::class) as NetworkCache
                val authChecker = scope.resolve(null, null, AuthChecker::class) as AuthChecker
                val dispatcher = scope.resolve(null, Qualifiers.backgroundDispatcher, TaskDispatcher::class) as TaskDispatcher
                // Four collaborators and the background dispatcher are requested from the scope
                // before AuthRefresher is created.
                return AuthRefresher()
            }

// DefinitionFactory: kind 23, moved here unchanged
            23 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                val configProvider = scope.resolve(null, null, ConfigProvider::class) as ConfigProvider
                val httpClientFactory = scope.resolve(null, null, HttpClientFactory::class) as HttpClientFactory
                val settings = scope.resolve(null, null, AmaliaSdkSettings::class) as AmaliaSdkSettings
                val json = scope.resolve(null, NetworkQualifiers.json, Json::class) as Json
                val interceptor = scope.resolve(null, null, BrandHeaderInterceptor::class) as BrandHeaderInterceptor
                // The HTTP client is created on every call from two DispatchFunction2 wrappers,
                // one around the interceptor and one around the Json resolved under
                // NetworkQualifiers.json, passed to create in that order.
                val httpClient = httpClientFactory.create(DispatchFunction2(28, interceptor), DispatchFunction2(29, json))
                // The base URL is the provider's current value cast to String; a null or
                // non-String value throws here, before ApiClient is built.
                val baseUrl = configProvider.baseUrl.value as String
                // ApiClient gets the freshly created client, the base URL and the settings object
                // resolved earlier.
                return ApiClient(httpClient, baseUrl, settings)
            }

// DefinitionFactory: kind 24, moved here unchanged
            24 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                // Kind 24 asks for the ApiClient under Di3Qualifiers.apiClient, while kind 25 asks
                // under NetworkQualifiers.apiClient, so which client each fetcher receives depends
                // on how each qualifier is bound.
                val apiClient = scope.resolve(null, Di3Qualifiers.apiClient, ApiClient::class) as ApiClient
                return AudioConfigFetcher(apiClient)
            }

// DefinitionFactory: kind 25, moved here unchanged
            25 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                val apiClient = scope.resolve(null, NetworkQualifiers.apiClient, ApiClient::class) as ApiClient
                return AudioItemFetcher(apiClient)
            }

// DefinitionFactory: kind 26, moved here unchanged
            26 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                // Same registry pattern as kind 9, for the audio data module: a null from
                // findService becomes IllegalStateException with a message from
                // FormatUtils.messageFor.
                val module = (scope.resolve(null, null, ServiceRegistry::class) as ServiceRegistry)
                    .findService(AmaliaAudioDataModule::class)
                    ?: throw IllegalStateException(
                        FormatUtils.messageFor(AmaliaAudioDataModule::class, "No module registered for ")
                    )
                return module as AmaliaAudioDataModule
            }

// DefinitionFactory: kind 28, moved here unchanged
            28 -> {
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                // Takes nothing from the scope and returns a new ViewerFactory on each call.
                return ViewerFactory()
            }

// DefinitionFactory: the default, moved here unchanged
            else -> {
                // Catches every index not matched by a branch above. Any such index yields a new
                // ReaderViewModel once ReaderConfig and HistoryStore have been requested.
                val scope = first as Scope2
                val parameters = second as AbstractResolver
                val readerConfig = scope.resolve(null, null, ReaderConfig::class) as ReaderConfig
                val historyStore = scope.resolve(null, null, HistoryStore::class) as HistoryStore
                return ReaderViewModel()
            }
