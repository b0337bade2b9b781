// PodcastInitializer (nl/garnolin/donaldduck/data/podcast): pieces moved aside unchanged, so that
// the rest of the initializer comes in (it installs the SDK's audio player module, which holds the
// player service's Koin definitions). Each piece goes back into the initializer when what it names
// is in the build.
package nl.garnolin.donaldduck.data.podcast

// PodcastInitializer, the imports of the pieces below (fj0.a_2 is mended to org.koin.android.logger.AndroidLogger in the class)
import analytics.PodcastTracker
import android.app.Application
import androidx.compose.ui.graphics.toArgb
import callbacks.PlaybackCallback
import dagger.hilt.android.EntryPointAccessors
import entrypoint.PodcastInitializerEntryPoint
import fj0.a_2
import initialization.AmaliaInitializationState
import lifecycle.AmaliaActivityLifecycleCallbacks
import miniplayer.MiniplayerColors
import miniplayer.MiniplayerDefinition
import miniplayer.MiniplayerIcons
import miniplayer.MiniplayerLayout
import miniplayer.MiniplayerTypography
import monitoring.MonitoringLogger
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import palette.ColorPrimary
import palette.ColorSecondary
import palette.ColorTertiary
import playercore.PlayerCoreSettings
import push.MessagingProvider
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

// PodcastInitializer, the field the entry point fills (PodcastTracker: held nowhere)
    lateinit var tracking: PodcastTracker

// PodcastInitializer, create(): the singleton component's entry point (AppComponent2 does not implement PodcastInitializerEntryPoint, whose PodcastTracker is held nowhere)
// (the player controller it gives, component id 67 app.audio.player.BooleanStateHolder, and the
// authentication repository, id 15, are taken from AppComponent2 directly in the initializer now)
        val entryPoint = EntryPointAccessors.fromApplication(context, PodcastInitializerEntryPoint::class.java)

        tracking = entryPoint.tracking()
        val authenticationRepository = entryPoint.authenticationRepository()
        val controller = entryPoint.playerController()

// PodcastInitializer, create(): the theme, network and player core modules (their classes wait in src/pending/java)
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

// PodcastInitializer, create(): the monitoring, playback, queue, messaging and mini player modules (their classes wait in src/pending/java, or take other arguments; the podcast UI, bookmark and push modules are in the initializer)
        val amaliaMonitoring = AmaliaMonitoringModule(MonitoringLogger(2))
        val amaliaPlayback = AmaliaAudioPlaybackModule(
            primaryColor = AmaliaColor(ColorPrimary.toArgb()),
            secondaryColor = AmaliaColor(ColorSecondary.toArgb()),
            playbackCallback = PlaybackCallback(21, controller),
            autoPlay = false,
        )
        val amaliaQueue = AmaliaAudioQueueModule()
        val amaliaMesssaging = AmaliaMessagingModule(MessagingProvider())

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

// PodcastInitializer, create(): the list entries of those modules, in this order around amaliaAudio
                amaliaTheme,
                amaliaNetwork,
                amaliaCore,
                (amaliaAudio,)
                amaliaMonitoring,
                amaliaPlayback,
                amaliaQueue,
                amaliaMesssaging,
                amaliaAuth,
                amaliaMiniPlayer,

// PodcastInitializer, create(): after the modules (the initialized state, amalia.IsAmaliaInitialized,
// is taken from AppComponent2 directly in the initializer now)
        isAmaliaInitialized = entryPoint.amaliaInitializationState()

// PodcastInitializer, create(): the activity callbacks, tracker and initialized state (AmaliaActivityLifecycleCallbacks, TrackerRegistry, DefaultTrackerRegistry, PodcastTracker held nowhere)
            val lifecycleCallbacks = AmaliaActivityLifecycleCallbacks()
            (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(lifecycleCallbacks)

            val trackerRegistry = AmaliaKoinWrapper.current()
                .requireKoin("Inject koin instances")
                .get<TrackerRegistry>()
            (trackerRegistry as DefaultTrackerRegistry).trackers.add(tracking)
            // (the initializer's last line, isAmaliaInitialized.state.value = true, is in the class,
            // under a comment that names only the modules; its first-commit comment, which names these
            // pieces too, goes back with them:)
            // Set last, so anything observing this state sees true only after modules, lifecycle
            // callbacks and the tracker are in place.

// PodcastInitializer, what the second copy (presentation/podcast/initialize/PodcastInitializer.kt,
// left out) adds, merged here to go in with the entry point: the app settings it reads from the
// component, and the collector of the signed-in state that the SDK's auth provider follows.
    lateinit var settings: ApplicationSettingsLocalDataSource
        settings = repositoryEntryPoint.applicationSettings()
            UserStateCollector(BlockFlow(UserStateBlock(authenticationRepository, null)), null)
