// PodcastInitializer (nl/garnolin/donaldduck/data/podcast): pieces moved aside unchanged, so that
// the rest of the initializer comes in (it installs the SDK's audio player module, which holds the
// player service's Koin definitions). Each piece goes back into the initializer when what it names
// is in the build.
package nl.garnolin.donaldduck.data.podcast

// PodcastInitializer, the fields the entry point fills (PodcastTracker, AmaliaInitializationState: held nowhere)
    lateinit var tracking: PodcastTracker
    lateinit var isAmaliaInitialized: AmaliaInitializationState

// PodcastInitializer, create(): the singleton component's entry point (AppComponent2 does not implement PodcastInitializerEntryPoint; PlayerController held nowhere)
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

// PodcastInitializer, create(): the push, monitoring, playback, queue, podcast UI, bookmark, messaging, auth and mini player modules (their classes wait in src/pending/java)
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

// PodcastInitializer, create(): the list entries of those modules, in this order around amaliaAudio
                amaliaTheme,
                amaliaNetwork,
                amaliaCore,
                (amaliaAudio,)
                amaliaPush,
                amaliaMonitoring,
                amaliaPlayback,
                amaliaQueue,
                amaliaPodcastUi,
                amaliaPodcastBookmark,
                amaliaMesssaging,
                amaliaAuth,
                amaliaMiniPlayer,

// PodcastInitializer, create(): after the modules
        isAmaliaInitialized = entryPoint.amaliaInitializationState()

// PodcastInitializer, create(): the SDK settings (AmaliaSdkSettings waits: TrackingSettings needs app.activityresult.DefaultProviderFactory; DefaultSdkLogger, DefaultCrashLogger held nowhere) and their Koin definition, first in sdkKoinModules
            val settings = AmaliaSdkSettings(debuggable, DefaultSdkLogger(), DefaultCrashLogger())
                module { factory { settings } },

// PodcastInitializer, create(): the activity callbacks, tracker and initialized state (AmaliaActivityLifecycleCallbacks, TrackerRegistry, DefaultTrackerRegistry, PodcastTracker held nowhere)
            val lifecycleCallbacks = AmaliaActivityLifecycleCallbacks()
            (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(lifecycleCallbacks)

            val trackerRegistry = AmaliaKoinWrapper.current()
                .requireKoin("Inject koin instances")
                .get<TrackerRegistry>()
            (trackerRegistry as DefaultTrackerRegistry).trackers.add(tracking)
            // Set last, so anything observing this state sees true only after modules, lifecycle
            // callbacks and the tracker are in place.
            isAmaliaInitialized.state.value = true

