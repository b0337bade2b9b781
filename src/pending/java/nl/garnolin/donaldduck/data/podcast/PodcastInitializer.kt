package nl.garnolin.donaldduck.data.podcast

import app.amalia.AmaliaModules
import amaliacore.AmaliaModule
import analytics.PodcastTracker
import android.app.Application
import android.content.Context
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.v0_2
import androidx.startup.Initializer
import callbacks.PlaybackCallback
import dagger.hilt.android.EntryPointAccessors
import entrypoint.PodcastInitializerEntryPoint
import fj0.a_2
import initialization.AmaliaInitializationState
import koinwrapper.AmaliaKoinWrapper
import lifecycle.AmaliaActivityLifecycleCallbacks
import miniplayer.MiniplayerColors
import miniplayer.MiniplayerDefinition
import miniplayer.MiniplayerIcons
import miniplayer.MiniplayerLayout
import miniplayer.MiniplayerTypography
import monitoring.MonitoringLogger
import nl.garnolin.donaldduck.data.DuckWorkManagerInitializer
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderModule
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import notification.AudioNotificationSettings
import org.koin.android.ext.koin.androidContext
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import palette.ColorPrimary
import palette.ColorSecondary
import palette.ColorTertiary
import playercore.PlayerCoreSettings
import push.MessagingProvider
import push.PushProvider
import sdk.AmaliaSdk
import app.amalia.settings.AmaliaSdkSettings
import sdk.DefaultCrashLogger
import sdk.DefaultSdkLogger
import style.AmaliaColor
import style.AmaliaFont
import style.AmaliaIcon
import style.AmaliaTypography
import theming.AmaliaAccentColor
import theming.AmaliaButtonColors
import theming.AmaliaColorScheme
import theming.AmaliaTheme
import theming.AmaliaTypographyScheme
import tracking.DefaultTrackerRegistry
import tracking.TrackerRegistry
import java.util.Locale

/**
 * App Startup initializer that builds the podcast module list and installs the Amalia SDK into its
 * own Koin application; the install block runs only while AmaliaSdk.isInstalled is false.
 */
class PodcastInitializer : Initializer<Unit> {

    var debuggable: Boolean = false
    lateinit var tracking: PodcastTracker
    lateinit var modules: AmaliaModules
    lateinit var isAmaliaInitialized: AmaliaInitializationState

    /**
     * App Startup runs DuckWorkManagerInitializer before create() is called here.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(DuckWorkManagerInitializer::class.java)

    override fun create(context: Context) {
        val entryPoint = EntryPointAccessors.fromApplication(context, PodcastInitializerEntryPoint::class.java)

        // Every build type other than release counts as debuggable.
        debuggable = "release".lowercase(Locale.ROOT) != "release"
        tracking = entryPoint.tracking()
        val authenticationRepository = entryPoint.authenticationRepository()
        val controller = entryPoint.playerController()

        val amaliaTheme = AmaliaThemeModule(
            AmaliaTheme(
                AmaliaColorScheme(
                    AmaliaColor(ColorSecondary.toArgb()),
                    AmaliaColor(ColorSecondary.toArgb()),
                    AmaliaColor(ColorPrimary.toArgb()),
                    AmaliaColor(ColorPrimary.toArgb()),
                    AmaliaButtonColors(
                        AmaliaColor(ColorPrimary.toArgb()),
                        AmaliaColor(ColorSecondary.toArgb()),
                    ),
                ),
                AmaliaTypographyScheme(
                    AmaliaFont(R.font.burbark),
                    AmaliaFont(R.font.burbark),
                ),
                AmaliaAccentColor(R.color.duck_red),
            ),
        )
        val amaliaNetwork = AmaliaNetworkModule()
        val amaliaCore = AmaliaPlayerCoreModule(settings = PlayerCoreSettings(5))
        val amaliaAudio =
            AmaliaPlayerAudioModule(
                AudioNotificationSettings(14),
                R.drawable.ic_push_notification_icon,
            )
        val amaliaPush = AmaliaPushProviderModule(PushProvider())
        val amaliaMonitoring = AmaliaMonitoringModule(MonitoringLogger(2))
        val amaliaPlayback = AmaliaAudioPlaybackModule(
            primaryColor = AmaliaColor(ColorPrimary.toArgb()),
            secondaryColor = AmaliaColor(ColorSecondary.toArgb()),
            playbackCallback = PlaybackCallback(21, controller),
            autoPlay = false,
        )
        val amaliaQueue = AmaliaAudioQueueModule()
        val amaliaPodcastUi = AmaliaPodcastUiModule()
        val amaliaPodcastBookmark = AmaliaPodcastBookmarkModule()
        val amaliaMesssaging = AmaliaMessagingModule(MessagingProvider())
        val authProvider = v0_2()
        authProvider.E = authenticationRepository
        val amaliaAuth = AmaliaAuthCoreModule(authProvider)

        val amaliaMiniPlayer = AmaliaMiniplayerUiModule(
            MiniplayerDefinition(
                MiniplayerLayout(),
                MiniplayerColors(
                    AmaliaColor(ColorTertiary.toArgb()),
                    AmaliaColor(ColorPrimary.toArgb()),
                    AmaliaColor(ColorTertiary.toArgb()),
                    AmaliaColor(ColorPrimary.toArgb()),
                    AmaliaColor(ColorPrimary.toArgb()),
                ),
                MiniplayerIcons(
                    AmaliaIcon(R.drawable.mcdpg_ic_play_circle),
                    AmaliaIcon(R.drawable.mcdpg_ic_overlay_pause),
                    AmaliaIcon(R.drawable.mcdpg_ic_overlay_stop),
                    AmaliaIcon(R.drawable.ic_close_filled),
                ),
                MiniplayerTypography(AmaliaTypography()),
            ),
        )

        modules = AmaliaModules(
            listOf(
                amaliaTheme,
                amaliaNetwork,
                amaliaCore,
                amaliaAudio,
                amaliaPush,
                amaliaMonitoring,
                amaliaPlayback,
                amaliaQueue,
                amaliaPodcastUi,
                amaliaPodcastBookmark,
                amaliaMesssaging,
                amaliaAuth,
                amaliaMiniPlayer,
            ),
        )

        isAmaliaInitialized = entryPoint.amaliaInitializationState()

        if (!AmaliaSdk.isInstalled) {
            val settings = AmaliaSdkSettings(debuggable, DefaultSdkLogger(), DefaultCrashLogger())
            val amaliaModules = modules.items
            val sdkLogger: Logger = a_2(1)
            sdkLogger.level = Level.INFO
            if (AmaliaSdk.isInstalled) {
                throw AmaliaInstallationException("AmaliaSdk has already been installed! It cannot be installed again.")
            }
            // The flag is set before Koin starts, so if any later step throws, the SDK stays
            // marked installed and a later create() skips the whole block.
            AmaliaSdk.isInstalled = true

            val sdkKoinModules = listOf(
                module { factory { settings } },
                module { single { AmaliaSdk.moduleInstaller.registry } },
            )
            val applicationContext = context.applicationContext
            val koinWrapper = AmaliaSdk.koinWrapper
            // The wrapper must not hold a Koin application yet; a second start throws instead of
            // replacing the running container.
            if (koinWrapper.koinApplication != null) {
                throw AmaliaInstallationException("AmaliaKoinWrapper has already been started")
            }
            koinWrapper.koinApplication = koinApplication {
                logger(sdkLogger)
                androidContext(applicationContext)
            }
            // Settings and the module registry are loaded before any module is installed, ahead of
            // the modules' own Koin definitions.
            koinWrapper.requireKoin("Load modules").loadModules(sdkKoinModules)

            // Install every module together with the modules it depends on.
            val moduleInstaller = AmaliaSdk.moduleInstaller
            // Each module's required dependencies are installed before the module itself, with the
            // full configured list passed along.
            for (amaliaModule in amaliaModules) {
                for (dependency in amaliaModule.requiredDependencies()) {
                    moduleInstaller.installDependency(applicationContext, dependency, amaliaModules)
                }
                moduleInstaller.install(applicationContext, amaliaModule)
            }

            // Koin bindings come from the registry rather than the configured list, so everything
            // the installer registered gets bound.
            val installedModules = moduleInstaller.registry.modules.values.toList()
            val koinModules = ArrayList<Module>()
            for (amaliaModule in installedModules) {
                val moduleDefinition = module {
                    // The qualifier comes from the simple class name, for example
                    // "AmaliaModule-AmaliaNetworkModule", so two modules of the same class share
                    // one name.
                    single<AmaliaModule>(named("AmaliaModule-" + amaliaModule::class.java.simpleName)) { amaliaModule }
                }
                koinModules.addAll(listOf(moduleDefinition) + amaliaModule.provideKoinModules())
            }
            koinWrapper.requireKoin("Load modules").loadModules(koinModules + emptyList<Module>())
            // Eager singletons are created only after every module's definitions are loaded, so
            // they can resolve across modules.
            koinWrapper.requireKoin("Create eager instances").createEagerInstances()
            // Completion callbacks run last, once the Koin graph is fully built and the eager
            // instances exist.
            for (amaliaModule in installedModules) {
                amaliaModule.onInstallationCompleted()
            }

            val lifecycleCallbacks = AmaliaActivityLifecycleCallbacks()
            (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(lifecycleCallbacks)

            val trackerRegistry = AmaliaKoinWrapper.current()
                .requireKoin("Inject koin instances")
                .get<TrackerRegistry>()
            (trackerRegistry as DefaultTrackerRegistry).trackers.add(tracking)
            // Set last, so anything observing this state sees true only after modules, lifecycle
            // callbacks and the tracker are in place.
            isAmaliaInitialized.state.value = true
        }
    }
}
