// DefinitionFactory (app/di/modules): its kinds that name classes the build does not hold, moved
// aside unchanged so that the class came in (a kind that waits answers as an unknown kind does, with
// the auth provider). They lack: the episode mappers and media classes (`mediadata.*`,
// `mediasource.EpisodeSource`, `mediarepository.MediaRepository`), the podcast view models' other
// version of their arguments (`session.SessionManager`, `listening.*`, `account.*`, `preferences.*`,
// `podcastargs.*`, `async.CoroutineContextHolder`, `dispatching.DispatcherQualifiers`), Koin's and
// kotlinx's internals under shortened names (`contexts.*`, `saveable.*`, `androidx.lifecycle.m0_2`),
// `device.*`, `app.config4.*`, `app.analytics.flags.*`, `app.bootstrap.FeatureFlagSource`,
// `flags.bootstrap.FlagBootstrapper`, `playerenvironment.*`, `playerstate.*`. (s23: kind 24 is in, the
// player configuration, its `playerconfig.PlayerConfiguration` the build's app.audio.configuration one.)
// Each goes back into the class's `when` when what it names is in the build.
package app.di.modules

import account.AccountApi
import account.AuthApi
import analytics.result.FlagFormatter
import android.content.Context
import android.os.Looper
import androidscope.AndroidScopeExtensions
import androidx.lifecycle.m0_2
import app.amalia.session.AuthSessionChecker
import app.analytics.flags.ConfigValueSource
import app.analytics.flags.FlagValueSource
import app.bootstrap.FeatureFlagSource
import app.caller.CallerContext
import app.config4.RemoteConfigCache
import app.config4.RemoteConfigSource
import app.edition.sync.PlayableController
import app.podcast2.PodcastViewModel
import app.podcast4.PodcastEmbedViewModel
import app.series.playback.SeriesPlaybackHandler
import app.session3.ScopedStateFactory
import app.strings.TextResolver
import app.tasks3.TaskHolder
import async.CoroutineContextHolder
import async.CoroutineLauncher
import contexts.ContextElement
import contexts.ContextInterceptor
import contexts.EmptyExecutionContext
import contexts.ExecutionContext
import contexts.InterceptorKey
import contexts.JoinedContext
import device.DeviceInfoProvider
import device.DeviceInfoReader
import dispatching.DispatcherQualifiers
import events.EventBus
import flags.bootstrap.FlagBootstrapper
import functions.BinaryFunction
import injection.parameters.InjectionParameters
import injection.scope.InjectionScope
import listening.ListeningHistory
import listening.ListeningHistoryProvider
import mediadata.EpisodeMapper
import mediadata.EpisodeMapperConfig
import mediadata.EpisodeSourceMapper
import mediarepository.MediaRepository
import mediasource.EpisodeSource
import moduleregistry.ModuleRegistry
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.media.data.playback.db.MediaDatabase
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import playback.podcast.PodcastIntentResolver
import playerenvironment.PlayerEnvironment
import playerstate.PlayerStateRegistry
import podcastargs.PodcastScreenArguments
import preferences.PreferenceManager
import saveable.RegistryEntry
import saveable.StateHolder
import session.SessionManager
import storage.DatabaseBuilders
import support.RuntimeSupport

// DefinitionFactory: kinds 0, 1, moved here unchanged
        0 -> {
            // Resolves EpisodeMapperConfig from the scope, then returns a new EpisodeMapper built
            // without arguments.
            val scope = first as InjectionScope
            scope.resolve(null, null, EpisodeMapperConfig::class) as EpisodeMapperConfig
            EpisodeMapper()
        }
        1 -> {
            // Follows the same shape as kind 0: EpisodeSource is resolved first, then a new
            // argument-free EpisodeSourceMapper is returned.
            val scope = first as InjectionScope
            scope.resolve(null, null, EpisodeSource::class) as EpisodeSource
            EpisodeSourceMapper()
        }

// DefinitionFactory: kinds 6, 7, moved here unchanged
        6 -> {
            val scope = first as InjectionScope
            val parameters = second as InjectionParameters
            // The podcast id comes from the call's parameters, matched by the String type, so
            // whoever requests this view model must pass it.
            val podcastId = parameters.byType(String::class) as String
            val caller = scope.resolve(null, null, CallerContext::class) as CallerContext
            val sessionManager = scope.resolve(null, null, SessionManager::class) as SessionManager
            // The listening history comes from ListeningHistoryProvider's lazyHistory instead of
            // from the scope, here and in kind 7.
            val listeningHistory = ListeningHistoryProvider.lazyHistory.value as ListeningHistory
            val mediaRepository = scope.resolve(null, null, MediaRepository::class) as MediaRepository
            val episodeSource = scope.resolve(null, null, EpisodeSource::class) as EpisodeSource
            val authSessionChecker = scope.resolve(null, null, AuthSessionChecker::class) as AuthSessionChecker
            val accountApi = scope.resolve(null, null, AccountApi::class) as AccountApi
            val authApi = scope.resolve(null, null, AuthApi::class) as AuthApi
            val textResolver = scope.resolve(null, null, TextResolver::class) as TextResolver
            val flagFormatter = scope.resolve(null, null, FlagFormatter::class) as FlagFormatter
            val podcastUiModule = scope.resolve(null, null, AmaliaPodcastUiModule::class) as AmaliaPodcastUiModule
            val themeModule = scope.resolve(null, null, AmaliaThemeModule::class) as AmaliaThemeModule
            val playableController = scope.resolve(null, null, PlayableController::class) as PlayableController
            val audioPlaybackModule = scope.resolve(null, null, AmaliaAudioPlaybackModule::class) as AmaliaAudioPlaybackModule
            val seriesPlaybackHandler = scope.resolve(null, null, SeriesPlaybackHandler::class) as SeriesPlaybackHandler
            // The primary dispatcher qualifier selects which CoroutineContextHolder is injected;
            // kind 18 asks for the secondary one.
            val coroutineContextHolder = scope.resolve(null, DispatcherQualifiers.primary, CoroutineContextHolder::class) as CoroutineContextHolder
            // The constructor takes playableController before podcastUiModule, and
            // audioPlaybackModule before themeModule. This differs from the order of the resolve
            // calls above, so check parameter positions when adding a dependency.
            PodcastEmbedViewModel(podcastId, caller, sessionManager, listeningHistory, mediaRepository, episodeSource, authSessionChecker, accountApi, authApi, textResolver, flagFormatter, playableController, podcastUiModule, audioPlaybackModule, themeModule, seriesPlaybackHandler, coroutineContextHolder)
        }
        7 -> {
            val scope = first as InjectionScope
            val parameters = second as InjectionParameters
            // The PodcastScreenArguments parameter is looked up by type and passed to
            // RuntimeSupport.verify before any dependency is resolved.
            RuntimeSupport.verify(parameters.byType(PodcastScreenArguments::class))
            val sessionManager = scope.resolve(null, null, SessionManager::class) as SessionManager
            val eventBus = scope.resolve(null, null, EventBus::class) as EventBus
            val scopedStateFactory = scope.resolve(null, null, ScopedStateFactory::class) as ScopedStateFactory
            val listeningHistory = ListeningHistoryProvider.lazyHistory.value as ListeningHistory
            val authApi = scope.resolve(null, null, AuthApi::class) as AuthApi
            val preferenceManager = scope.resolve(null, null, PreferenceManager::class) as PreferenceManager
            val podcastIntentResolver = scope.resolve(null, null, PodcastIntentResolver::class) as PodcastIntentResolver
            val textResolver = scope.resolve(null, null, TextResolver::class) as TextResolver
            val flagFormatter = scope.resolve(null, null, FlagFormatter::class) as FlagFormatter
            val playableController = scope.resolve(null, null, PlayableController::class) as PlayableController
            val podcastUiModule = scope.resolve(null, null, AmaliaPodcastUiModule::class) as AmaliaPodcastUiModule
            val audioPlaybackModule = scope.resolve(null, null, AmaliaAudioPlaybackModule::class) as AmaliaAudioPlaybackModule
            val seriesPlaybackHandler = scope.resolve(null, null, SeriesPlaybackHandler::class) as SeriesPlaybackHandler
            val coroutineContextHolder = scope.resolve(null, DispatcherQualifiers.primary, CoroutineContextHolder::class) as CoroutineContextHolder
            val authSessionChecker = scope.resolve(null, null, AuthSessionChecker::class) as AuthSessionChecker
            // Takes fourteen scope-resolved dependencies plus the listening history. Unlike kind
            // 6, it takes no podcast id and adds the event bus, scoped state factory, preference
            // manager and intent resolver.
            PodcastViewModel(sessionManager, eventBus, scopedStateFactory, listeningHistory, authApi, preferenceManager, podcastIntentResolver, textResolver, flagFormatter, playableController, podcastUiModule, audioPlaybackModule, seriesPlaybackHandler, coroutineContextHolder, authSessionChecker)
        }

// DefinitionFactory: kinds 9-11, moved here unchanged
        9 -> {
            // Adds an element to a context, keeping the interceptor as the outermost entry.
            val accumulated = first as ExecutionContext
            // Neither argument is a scope here. The first is the context built so far, the second
            // is the element being added, and the joined context is the result.
            val element = second as ContextElement
            var result: ExecutionContext = element
            // Removing any entry with the element's key first means the new element replaces an
            // old one instead of sitting beside it. For example, adding A2 to a context that holds
            // only A1 under the same key leaves an empty remainder, so the result is A2 alone.
            val removed = accumulated.minusKey(element.key)
            if (removed !== EmptyExecutionContext) {
                val interceptor = removed.get(InterceptorKey) as ContextInterceptor?
                if (interceptor == null) {
                    // With no interceptor in the remainder, the new element is joined directly
                    // with it.
                    result = JoinedContext(element, removed)
                } else {
                    val left = removed.minusKey(InterceptorKey)
                    if (left === EmptyExecutionContext) {
                        // Only the interceptor remained after the removal, so the result pairs the
                        // interceptor with the new element.
                        result = JoinedContext(interceptor, result)
                    } else {
                        result = JoinedContext(interceptor, JoinedContext(element, left))
                    }
                }
            }
            result
        }
        10 -> {
            val scope = first as InjectionScope
            val context = scope.resolve(null, null, Context::class) as Context
            // Wraps the Context resolved from the scope in a new DeviceInfoProvider.
            DeviceInfoProvider(context)
        }
        11 -> {
            val scope = first as InjectionScope
            scope.resolve(null, null, DeviceInfoProvider::class) as DeviceInfoProvider
            DeviceInfoReader(0)
        }

// DefinitionFactory: kinds 13, moved here unchanged
        13 -> m0_2.M

// DefinitionFactory: kinds 15, 16, moved here unchanged
        15 -> {
            val scope = first as InjectionScope
            scope.resolve(null, null, Context::class) as Context
            RemoteConfigSource(0)
        }
        16 -> {
            val scope = first as InjectionScope
            val context = scope.resolve(null, null, Context::class) as Context
            // Unlike kind 15, the resolved Context is passed into the new RemoteConfigCache.
            RemoteConfigCache(context)
        }

// DefinitionFactory: kinds 18-21, moved here unchanged
        18 -> {
            val scope = first as InjectionScope
            scope.resolve(null, null, Context::class) as Context
            // Uses the secondary dispatcher qualifier, not the primary one used by kinds 6 and 7.
            val coroutineContextHolder = scope.resolve(null, DispatcherQualifiers.secondary, CoroutineContextHolder::class) as CoroutineContextHolder
            val bootstrapper = FlagBootstrapper()
            // A launcher scope is created from that holder before the bootstrapper, built with no
            // arguments, is returned.
            CoroutineLauncher.createScope(coroutineContextHolder)
            bootstrapper
        }
        /**
         * Kinds 19 and 20 ignore both arguments and build a new source on every call.
         */
        19 -> FlagValueSource(0)
        20 -> ConfigValueSource(0)
        21 -> {
            // Walks the occupied slots of the registry table and stores each non-empty saved state.
            val holder = second as StateHolder
            // The second argument is a StateHolder. Its savedStates map is changed in place and is
            // also the object returned.
            val savedStates = holder.savedStates
            val registries = holder.registries
            val keys = registries.keys
            val values = registries.values
            // keys and values share one index, and metadata packs one byte per slot, eight slots
            // to each Long.
            val metadata = registries.metadata
            // Groups run from 0 to size - 2 inclusive, so the final Long of metadata is never
            // read. With fewer than two Longs, no group is visited and savedStates is left as it
            // was.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var groupIndex = 0
                while (true) {
                    var slot = metadata[groupIndex]
                    // A group is skipped only when all eight of its bytes have the top bit set and
                    // the lowest bit clear. No such byte can pass the below-128 test further down.
                    if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // For example, with lastIndex 1, group 0 gives 0 - 1 = -1, inverted 0,
                        // shifted 0, so 8 slots. Group 1 gives 0, inverted -1, shifted 1, so 7
                        // slots, and the top byte of the last group is never looked at.
                        val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                        for (slotOffset in 0 until slotCount) {
                            // Only the lowest byte is tested. A value below 128 has its top bit
                            // clear, and only such slots are read.
                            if ((0xffL and slot) < 128L) {
                                // The slot index is the group number times eight plus the offset;
                                // for example, group 2, offset 5 gives 21.
                                val index = (groupIndex shl 3) + slotOffset
                                val key = keys[index]
                                // An empty collectValues result removes the key, so a registry
                                // with nothing to save leaves no entry rather than an empty one.
                                val saved = (values[index] as RegistryEntry).collectValues()
                                if (saved.isEmpty()) {
                                    savedStates.remove(key)
                                } else {
                                    savedStates.put(key, saved)
                                }
                            }
                            // Shifting by eight brings the next slot's byte into the low position.
                            // Sign bits shifted in from the left reach only bytes beyond the ones
                            // read.
                            slot = slot shr 8
                        }
                        // A count below eight happens only in the last group, so this ends the
                        // loop right after that group. The check below ends it when the last group
                        // was skipped by the mask test.
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (groupIndex == lastIndex) {
                        break
                    }
                    groupIndex++
                }
            }
            // Gives null instead of an empty map when nothing is saved.
            if (savedStates.isEmpty()) null else savedStates
        }

// DefinitionFactory: kind 23, moved here unchanged
        23 -> {
            val scope = first as InjectionScope
            val context = scope.resolve(null, null, Context::class) as Context
            // Wraps the Context resolved from the scope in a new PlayerEnvironment.
            PlayerEnvironment(context)
        }

// DefinitionFactory: kinds 26, 27, moved here unchanged
        26 -> PlayerStateRegistry()
        27 -> {
            val scope = first as InjectionScope
            FeatureFlagSource.shared
            scope.resolve(null, null, Context::class) as Context
            scope.resolve(null, null, TextResolver::class) as TextResolver
            // Each call reads FeatureFlagSource.shared, resolves Context and then TextResolver,
            // and returns a new FeatureFlagSource(0).
            FeatureFlagSource(0)
        }
