/*
 * Holds the construction code for many dependency definitions behind one callable type: each
 * AudioDefinitions instance fixes an id, and invoke switches on it to build one object. When an
 * instance is used as a Koin definition, first is the resolving Scope and second is the
 * parameters, which no Scope case reads. Dependencies are fetched from the scope before the
 * constructor runs, so each one must be bound or the lookup throws. A few ids instead serve
 * Compose or plain value callbacks and read both arguments. Whether a result is cached depends on
 * the Kind of the BeanDefinition it is passed to, not on this class.
 */
package app.di.audio

import analytics.result.ProfileInstallerCallback
import android.os.Looper
import app.amalia.settings.AmaliaSdkSettings
import app.audio.AudioEnvironment
import app.audioarticle.AudioArticleMapper
import app.audioarticle.AudioArticleService
import app.audioarticle.control.AudioArticleController
import app.content3.ContentHolder
import app.device.DeviceInfo
import app.di.FormatUtils
import app.dispatchers.DispatcherQualifiers
import app.errors.ErrorMapper
import app.history.HistoryStore
import app.http.AmaliaHttpClient
import app.loader.TimingResolver
import app.looper.LooperQualifiers
import app.network.NetworkQualifiers
import app.network.config.NetworkConfig
import interceptors.BrandHeaderInterceptor
import app.network.signing.RequestSigner
import playback.PlaybackCache
import app.playback.config.PlaybackConfig
import app.playback.config.PlaybackConfigProvider
import app.playback.policy.PlaybackPolicy
import app.playback.source.StreamSource
import app.player.audio.AudioPlayerConfig
import app.player.audio.AudioPlayerController
import app.player.audio.AudioPlayerFallback
import app.player.core.CoreModuleComponent
import app.player.core.CorePlayer
import app.podcast.PodcastPlayableFactory
import app.podcast.PodcastRepository
import playback.podcast.PodcastIntentResolver
import app.scheduling.DefaultScheduler
import app.service.registry.ServiceRegistry
import app.session3.ScopedStateFactory
import app.tasks.TaskRunner
import app.tracking.ClockTracker
import app.tracking.PositionTracker
import app.tracking.ProgressTracker
import app.ui.Content
import audio.fetch.AudioItemRepository
import c6.l_2
import f3.e0_2
import f3.o0_2
import kotlinx.coroutines.CoroutineDispatcher
import androidx.compose.runtime.Composer
import k0.q0_2
import textinput.x_2
import app.media.track.o_2
import app.media.track.s_2
import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataModule
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Two-argument callbacks selected by [id]: Koin definitions (scope, parameters)
 * and a few Compose callbacks.
 */
class AudioDefinitions(val id: Int) : (Any?, Any?) -> Any? {

    /**
     * Each call builds a new object. The casts on first and second throw ClassCastException when
     * an id gets the wrong kind of argument, for example a Scope case invoked with a Composer.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Ids 0 to 28 each have their own branch; any other id, negative ones included, falls to
        // the else branch.
        return when (id) {
            0 -> PodcastPlayableFactory()
            1 -> {
                val scope = first as Scope
                val repository = scope.get<PodcastRepository>()
                val playableFactory = scope.get<PodcastPlayableFactory>()
                val errorMapper = scope.get<ErrorMapper>()
                PodcastIntentResolver(repository, playableFactory, errorMapper)
            }
            2 -> {
                val scope = first as Scope
                // find returns null when the registry has no entry for the class, and that becomes
                // an IllegalStateException whose message comes from FormatUtils.withPrefix. A
                // found entry of another type fails the cast below with ClassCastException.
                val module = scope.get<ServiceRegistry>().find(AmaliaPodcastDataModule::class)
                    ?: throw IllegalStateException(
                        FormatUtils.withPrefix(AmaliaPodcastDataModule::class, "No module registered for "),
                    )
                module as AmaliaPodcastDataModule
            }
            // Uses structural equality through equals, so two distinct but equal objects give
            // true, and so do two nulls.
            3 -> first == second
            4 -> {
                val composer = first as Composer
                val changed = second as Int
                // composer.N gets the low bit of changed and whether its low two bits differ from
                // 2: changed = 2 gives 0 and false, changed = 3 gives 1 and true. Content runs
                // only when N returns true; otherwise the group is skipped.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    Content(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Adds one to an Int, so 4 gives 5; a first argument that is not an Int throws.
            5 -> (first as Int) + 1
            6 -> {
                val map = (second as q0_2).b()
                // An empty map becomes null, so callers never receive an empty map from this id.
                if (map.isNotEmpty()) map else null
            }
            7 -> {
                val scope = first as s1.c_2
                val value = second as x_2
                val text = e0_2.a(value.a, e0_2.a, scope)
                val selection = value.b
                // The result is a two-element list: first the e0_2.a result for value.a, then the
                // one for the wrapped selection, both given the same scope.
                listOf(text, e0_2.a(o0_2(selection), e0_2.p, scope))
            }
            8 -> {
                val scope = first as Scope
                val httpClient = scope.get<AmaliaHttpClient>()
                val mapper = scope.get<AudioArticleMapper>()
                val itemRepository = scope.get<AudioItemRepository>()
                // The constructor order differs from the lookup order: the item repository goes
                // second and the mapper third.
                AudioArticleService(httpClient, itemRepository, mapper)
            }
            9 -> {
                val scope = first as Scope
                scope.get<AudioArticleService>()
                scope.get<AudioArticleMapper>()
                scope.get<ErrorMapper>()
                AudioArticleController()
            }
            10 -> {
                val scope = first as Scope
                // Uses the same lookup-or-throw pattern as id 2, here for the audio article data
                // module.
                val module = scope.get<ServiceRegistry>().find(AmaliaAudioArticleDataModule::class)
                    ?: throw IllegalStateException(
                        FormatUtils.withPrefix(AmaliaAudioArticleDataModule::class, "No module registered for "),
                    )
                module as AmaliaAudioArticleDataModule
            }
            11 -> AudioArticleMapper()
            12 -> {
                val scope = first as Scope
                val networkConfig = scope.get<NetworkConfig>()
                // This is a qualified lookup. An unqualified get would not reach the kotlinx.serialization.json.Json bound
                // under NetworkQualifiers.primary.
                val json = scope.get<kotlinx.serialization.json.Json>(NetworkQualifiers.primary)
                val interceptor = scope.get<BrandHeaderInterceptor>()
                val signer = scope.get<RequestSigner>()
                val settings = scope.get<AmaliaSdkSettings>()
                // The constructor order is interceptor, network config, qualified Json, signer,
                // settings, which is not the order of the lookups above.
                ContentHolder(interceptor, networkConfig, json, signer, settings)
            }
            13 -> {
                val scope = first as Scope
                scope.get<ContentHolder>()
                AmaliaHttpClient()
            }
            14 -> {
                val scope = first as Scope
                val history = scope.get<HistoryStore>()
                val cache = scope.get<PlaybackCache>()
                val positionTracker = scope.get<PositionTracker>()
                val progressTracker = scope.get<ProgressTracker>()
                TimingResolver(history, cache, positionTracker, progressTracker)
            }
            15 -> {
                val scope = first as Scope
                scope.get<ClockTracker>()
                PlaybackConfig()
            }
            16 -> {
                val scope = first as Scope
                val config = scope.get<PlaybackConfig>()
                val policy = scope.get<PlaybackPolicy>()
                val source = scope.get<StreamSource>()
                PlaybackConfigProvider(config, policy, source)
            }
            17 -> {
                val scope = first as Scope
                scope.get<DeviceInfo>()
                ProgressTracker()
            }
            18 -> ClockTracker()
            19 -> PositionTracker()
            20 -> {
                val scope = first as Scope
                val module = scope.get<AmaliaPlayerCoreModule>()
                // Wraps the core module taken from the scope; whether calls share one module
                // depends on how AmaliaPlayerCoreModule is bound.
                CoreModuleComponent(module)
            }
            21 -> {
                val scope = first as Scope
                val context = scope.androidContext()
                val callback = ProfileInstallerCallback(8)
                // A new ProfileInstallerCallback(8) is made on each call, so results from
                // different calls never share a callback.
                o_2(context, callback)
            }
            22 -> {
                val factory = c6.n_2()
                // The flag is set before the factory is returned, so whoever resolves this id sees
                // d already set to true.
                factory.d = true
                factory
            }
            23 -> {
                val scope = first as Scope
                val context = scope.androidContext()
                // The instance bound under c6.n_2 is typed as c6.e_2 here, which compiles only
                // because n_2 is a subtype of e_2.
                val upstream: c6.e_2 = scope.get<c6.n_2>()
                l_2(context, upstream)
            }
            24 -> {
                val scope = first as Scope
                // This looks up c6.e_2 itself, a binding key separate from the c6.n_2 key used by
                // id 23.
                val dataSourceFactory = scope.get<c6.e_2>()
                val extractors = s6.l_2()
                l6.n_2(dataSourceFactory, extractors)
            }
            25 -> {
                val scope = first as Scope
                val stateFactory = scope.get<ScopedStateFactory>()
                // This is a qualified lookup; an unqualified CoroutineDispatcher get would not
                // reach the dispatcher bound under DispatcherQualifiers.dispatcher.
                val dispatcher = scope.get<CoroutineDispatcher>(DispatcherQualifiers.dispatcher)
                val context = scope.androidContext()
                TaskRunner(stateFactory, dispatcher, context)
            }
            26 -> DefaultScheduler()
            27 -> {
                val scope = first as Scope
                val mediaSourceFactory = scope.get<l6.y_2>()
                val component = scope.get<CoreModuleComponent>()
                // The Looper is also fetched through its qualifier, LooperQualifiers.looper.
                val looper = scope.get<Looper>(LooperQualifiers.looper)
                val trackSelector = scope.get<s_2>()
                CorePlayer(mediaSourceFactory, component, looper, trackSelector)
            }
            28 -> {
                val scope = first as Scope
                val module = scope.get<AmaliaPlayerAudioModule>()
                val config = scope.get<AudioPlayerConfig>()
                val environment = scope.get<AudioEnvironment>()
                AudioPlayerController(config, environment, module)
            }
            else -> {
                val scope = first as Scope
                scope.get<PositionTracker>()
                AudioPlayerFallback()
            }
        }
    }
}
