// AmaliaAudioPlayerService: pieces moved aside unchanged, so that the rest of the service comes in
// (extending the real androidx.media3.session.MediaSessionService, whose copy the first commit held
// in the service's own body). Each piece goes back into the service when what it names is in the
// build.
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service

// AmaliaAudioPlayerService, injected holders: no member of the service reads them, and their types
// (ControllerRegistryHolder, CertificateHolder, UnusedHolder, PlaybackPositionHolder, ExtraHolder)
// are held nowhere.
    private val controllerRegistryHolder: ControllerRegistryHolder by inject()
    private val certificateHolder: CertificateHolder by inject()
    private val unusedHolder: UnusedHolder by inject()
    private val playbackPositionHolder: PlaybackPositionHolder by inject()
    private val extraHolder: ExtraHolder by inject()

// AmaliaAudioPlayerService, the playback state machines of the playables: playback.PlaybackCache
// waits for app.playback.PlaybackProviders and playerobserver.PlayerStateObserver (its observers),
// and takes PlaybackStateMachine(mediaItem = ...), which PlaybackStateMachine does not have.
    private val cacheHolder: PlaybackCache by inject()
    val callerController: PlaybackStateMachine?
        get() {
            val item = stateHolder.current() ?: return null
            return cacheHolder.getOrCreate(item)
        }
        // onDestroy():
        for (machine in cacheHolder.store.values.toList()) {
            machine.dispatch(ServiceDestroyed)
        }
        // discard all playback state related caches.
        val store = cacheHolder.store
        for (machine in store.values) {
            machine.release()
        }
        store.clear()

// AmaliaAudioPlayerService.onCreate, the player's load control: its buffer sizes come from
// AmaliaPlayerCoreModule (PlayerConfigHolder.coreModuleHolder), whose Koin modules (app.di5.AppModules)
// name component.CorePlayerComponent, service.CorePlayerService and navigation.PostLoginNavigator,
// held nowhere.
            .setLoadControl(
                playerConfig.coreModuleHolder.coreModule.let { coreModule ->
                    DefaultLoadControl.Builder()
                        .setBufferDurationsMs(
                            coreModule.bufferSettings.minBufferMs.toInt(),
                            coreModule.bufferSettings.maxBufferMs.toInt(),
                            1000,
                            2000
                        )
                        .build()
                }
            )

// AmaliaAudioPlayerService.onCreate, the listener wiring: its bound functions are kinds of the
// multi-kind app.coroutines.PlayerCallbackAdapter (5, 6), ReceiverBoundFunction0 (13) and
// app.receiver.ServiceReceiver (held nowhere); those kinds call service members that the first
// commit's service does not have (activeClient(), speedStore, stateTracker, mediaMapper,
// analyticsIds, currentItemHolder, clientRegistry, onSpeedChanged, sessionHolder), and
// AmaliaNotificationProvider has no no-argument analytics-listener form.
    private var playerListener: AmaliaNotificationProvider? = null

        val listener = PlayerEventListener(
            exoPlayer,
            PlayerCallbackAdapter(
                1,
                this,
                AmaliaAudioPlayerService::class.java,
                "onStateAction",
                "onStateAction(Lnl/garnolin/mcdpg/amalia/player/audio/statemachine/model/AmaliaAudioPlayerStateAction;)V",
                0,
                5
            ),
            0
        )
        exoPlayer.addListener(listener)
        pendingListeners.add(listener)

        val uriListener = PlayerEventListener(
            PlayerCallbackAdapter(
                1,
                this,
                AmaliaAudioPlayerService::class.java,
                "onCurrentMediaItemChange",
                "onCurrentMediaItemChange(Landroidx/media3/common/MediaItem;)V",
                0,
                6
            ),
            ReceiverBoundFunction0(
                0,
                this,
                AmaliaAudioPlayerService::class.java,
                "onPlayerStop",
                "onPlayerStop()V",
                0,
                13
            ),
            2
        )
        exoPlayer.addListener(uriListener)
        pendingListeners.add(uriListener)

        val listener1 = PlayerEventListener(exoPlayer, ServiceReceiver(1, this), 1)
        exoPlayer.addListener(listener1)
        pendingListeners.add(listener1)

        val listener2 = AmaliaNotificationProvider()
        playerListener = listener2
        exoPlayer.addAnalyticsListener(listener2)
        // onDestroy():
        playerListener?.let {
            player?.removeAnalyticsListener(it)
        }
