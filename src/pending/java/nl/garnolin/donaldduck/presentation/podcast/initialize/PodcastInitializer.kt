/*
 * An androidx.startup initializer installs the podcast SDK once per process. It takes the settings
 * and user repository from a dependency-injection entry point and builds theme, player,
 * monitoring, queue, bookmark, messaging, auth and miniplayer modules. It then starts the SDK's
 * container and installs each module after its required dependencies. Next it loads every
 * installed module's definitions, creates eager instances and notifies the modules. Finally it
 * registers activity tracking callbacks. These steps depend on each other's order, since each one
 * reads state that the earlier steps put into SdkInstallation.
 */
package nl.garnolin.donaldduck.presentation.podcast.initialize

import android.app.Application
import androidx.startup.Initializer
import androidlogging.PlatformDiLogger
import auth.PodcastAuthProvider
import di.RepositoryEntryPoint
import diapp.DiApplication
import diapp.loadModules
import dimodules.DiModule
import flows.BlockFlow
import graphics.colorToArgb
import helpers.diModule
import helpers.entryPointOf
import lifecycle.ActivityTrackingCallbacks
import loglevels.LogLevel
import logging.DiLogger
import miniplayer.MiniplayerColors
import miniplayer.MiniplayerConfig
import miniplayer.MiniplayerIcons
import miniplayer.MiniplayerOptions
import miniplayer.MiniplayerStyle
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
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import palette.AppColors
import podcast.MessagingConfig
import podcast.UserStateCollector
import sdk.SdkConfig
import sdk.SdkDebugSettings
import sdk.SdkInstallation
import sdk.SdkRuntimeSettings
import settings.ApplicationSettingsLocalDataSource
import themeconfig.ColorPair
import themeconfig.ThemeAccent
import themeconfig.ThemeColors
import themeconfig.ThemeConfig
import themeconfig.ThemeFonts
import themevalues.ColorValue
import themevalues.DrawableValue
import themevalues.FontValue
import themevalues.StyleValue
import user.UserDataRepository
import user.UserStateBlock
import java.util.Locale

class PodcastInitializer : Initializer<Unit> {

    /**
     * Read later through the debugProvider lambda of the audio playback module.
     */
    var isDebug = false
    lateinit var settings: ApplicationSettingsLocalDataSource
    lateinit var authenticationRepository: UserDataRepository

    override fun create(context: android.content.Context) {
        val repositoryEntryPoint = entryPointOf(context, RepositoryEntryPoint::class.java)
        // With the literal "release", the lowercased text contains "release", so the check yields
        // false and isDebug is false.
        isDebug = !"release".lowercase(Locale.ROOT).contains("release")
        settings = repositoryEntryPoint.applicationSettings()
        authenticationRepository = repositoryEntryPoint.authenticationRepository()

        // The SDK can only be installed once per process.
        if (!SdkInstallation.isInstalled) {
            // This config is later exposed to the container as a singleton in sdkDefinitions.
            val sdkConfig = SdkConfig(isDebug, SdkDebugSettings(), SdkRuntimeSettings())

            // Theme
            val primaryColor = AppColors.primaryColor
            val secondaryColor = AppColors.secondaryColor
            // The primary colour fills the first two slots and the secondary colour the next two;
            // the pair takes secondary then primary.
            val themeColors = ThemeColors(
                ColorValue(colorToArgb(primaryColor)),
                ColorValue(colorToArgb(primaryColor)),
                ColorValue(colorToArgb(secondaryColor)),
                ColorValue(colorToArgb(secondaryColor)),
                ColorPair(ColorValue(colorToArgb(secondaryColor)), ColorValue(colorToArgb(primaryColor)))
            )
            val themeFonts = ThemeFonts(FontValue(R.font.burbark), FontValue(R.font.burbark))
            val themeConfig = ThemeConfig(themeColors, themeFonts, ThemeAccent(R.color.duck_red))
            val themeModule = AmaliaThemeModule(themeConfig)

            val networkModule = AmaliaNetworkModule()
            val playerCoreModule = AmaliaPlayerCoreModule(config = { })
            val playerAudioModule = AmaliaPlayerAudioModule({ }, R.drawable.ic_push_notification_icon)
            val monitoringModule = AmaliaMonitoringModule { }
            val audioPlaybackModule = AmaliaAudioPlaybackModule(
                accentColor = ColorValue(colorToArgb(secondaryColor)),
                highlightColor = ColorValue(colorToArgb(primaryColor)),
                debugProvider = { isDebug },
                autoPlay = false
            )
            val audioQueueModule = AmaliaAudioQueueModule()
            val podcastUiModule = AmaliaPodcastUiModule()
            val podcastBookmarkModule = AmaliaPodcastBookmarkModule()
            val messagingModule = AmaliaMessagingModule(MessagingConfig())

            // Authentication
            val authProvider = PodcastAuthProvider()
            // The provider holds this initializer, whose settings and authenticationRepository are
            // already assigned above.
            authProvider.initializer = this
            UserStateCollector(BlockFlow(UserStateBlock(authenticationRepository, null)), null)
            val authModule = AmaliaAuthCoreModule(authProvider)

            // Miniplayer
            val tertiaryColor = AppColors.tertiaryColor
            // Tertiary and secondary colours alternate across the five miniplayer slots.
            val miniplayerColors = MiniplayerColors(
                ColorValue(colorToArgb(tertiaryColor)),
                ColorValue(colorToArgb(secondaryColor)),
                ColorValue(colorToArgb(tertiaryColor)),
                ColorValue(colorToArgb(secondaryColor)),
                ColorValue(colorToArgb(secondaryColor))
            )
            val miniplayerOptions = MiniplayerOptions()
            val miniplayerIcons = MiniplayerIcons(
                DrawableValue(R.drawable.mcdpg_ic_play_circle),
                DrawableValue(R.drawable.mcdpg_ic_overlay_pause),
                DrawableValue(R.drawable.mcdpg_ic_overlay_stop),
                DrawableValue(R.drawable.ic_close_filled)
            )
            val miniplayerConfig = MiniplayerConfig(
                miniplayerOptions,
                miniplayerColors,
                miniplayerIcons,
                MiniplayerStyle(StyleValue())
            )

            // List order is install order: the loop below walks it front to back.
            val modules = listOf(
                themeModule,
                networkModule,
                playerCoreModule,
                playerAudioModule,
                monitoringModule,
                audioPlaybackModule,
                audioQueueModule,
                podcastUiModule,
                podcastBookmarkModule,
                messagingModule,
                authModule,
                AmaliaMiniplayerUiModule(miniplayerConfig)
            )

            val logger: DiLogger = PlatformDiLogger(0)
            // The logger is later handed to the container through the setup lambda.
            logger.level = LogLevel.INFO

            if (SdkInstallation.isInstalled) {
                throw AmaliaInstallationException("AmaliaSdk has already been installed! It cannot be installed again.")
            }
            // The flag is set before the container starts, so it stays true even if a later step
            // throws, and later calls skip the whole block.
            SdkInstallation.isInstalled = true

            // Makes sdkConfig resolvable as a singleton before any module definitions are loaded.
            val sdkDefinitions = listOf(diModule { single { sdkConfig } }, diModule { })

            // Start the dependency container
            val applicationContext = context.applicationContext
            val sdkContainer = SdkInstallation.container
            // The container can hold only one application; a second start throws instead of
            // replacing it.
            if (sdkContainer.application != null) {
                throw AmaliaInstallationException("AmaliaKoinWrapper has already been started")
            }
            val setup: (DiApplication) -> Unit = { app ->
                app.useContext(applicationContext)
                app.useLogger(logger)
            }
            // The application gets the context and logger first, creates its eager instances and
            // is only then attached. requireContainer below depends on that attachment.
            val diApplication = DiApplication()
            setup(diApplication)
            diApplication.container.createEagerInstances()
            sdkContainer.application = diApplication
            loadModules(sdkContainer.requireContainer("Load modules"), sdkDefinitions)

            // Install every module after its required dependencies
            val installer = SdkInstallation.moduleInstaller
            // Each dependency of a module is installed before the module itself, and the full
            // module list is passed so the installer can look the dependency up there.
            for (module in modules) {
                for (dependency in module.requiredDependencies()) {
                    installer.installDependency(applicationContext, dependency, modules)
                }
                installer.install(applicationContext, module)
            }

            // Reads whatever the installer's store holds after the loop, which can include the
            // dependencies installed along the way.
            val installedModules = installer.store.installedModules.values.toList()
            val definitions = ArrayList<DiModule>()
            for (module in installedModules) {
                // Each module is registered as a singleton of itself, followed by the definitions
                // it provides.
                val moduleDefinition = diModule { single { module } }
                val providedModules = module.provideKoinModules()
                definitions.addAll(listOf(moduleDefinition) + providedModules)
            }
            loadModules(sdkContainer.requireContainer("Load modules"), definitions + emptyList<DiModule>())
            // Eager instances are created only after all definitions are loaded, so an eager
            // singleton can depend on any module.
            sdkContainer.requireContainer("Create eager instances").createEagerInstances()
            // Modules hear of completion only once the container is fully populated.
            for (module in installedModules) {
                module.onInstallationCompleted()
            }

            val appContext = context.applicationContext
            val callbacks = ActivityTrackingCallbacks()
            // The cast is a safe cast; if the application context is not an Application, no
            // callbacks are registered.
            val application = appContext as? Application
            application?.registerActivityLifecycleCallbacks(callbacks)
        }
    }

    /**
     * An empty list means androidx.startup runs this initializer without ordering it after any
     * other.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
