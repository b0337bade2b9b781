package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service

import android.app.ForegroundServiceStartNotAllowedException
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Process
import android.os.RemoteException
import androidx.collection.ArrayMap
import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.CacheBitmapLoader
import androidx.media3.common.util.Log
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSourceBitmapLoader
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CommandButton
import androidx.media3.session.DefaultActionFactory
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaController
import androidx.media3.session.MediaNotification
import androidx.media3.session.MediaNotificationManager
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionServiceLegacyStub
import androidx.media3.session.MediaSessionServiceStub
import androidx.media3.session.legacy.MediaSessionManager
import app.action.ServiceDestroyed
import app.activity.SessionActivityProviderHolder
import app.buttons.CommandButtons
import app.buttons.CommandKind
import app.caller.CallerChecker
import app.caller.CallerPackageInfo
import app.config.PlayerConfigHolder
import app.debug.CallerLog
import app.di.DispatcherQualifiers
import app.logging.AmaliaLog
import app.model.MediaItemData
import app.model.Speed
import app.notification.AmaliaNotificationProviderHolder
import app.playback.PlaybackStateMachine
import player.PlayerEventListener
import app.player.speed.PlayerSpeed
import app.receiver.ServiceReceiver
import app.coroutines.PlayerCallbackAdapter
import app.coroutines.ReceiverBoundFunction0
import app.session.CommandHolder
import app.state.MediaItemsState
import app.ui.player.PlayerSession
import app.video.TextureViewProviderHolder
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.player.audio.R
import org.koin.android.ext.android.inject
import player.notification.AmaliaNotificationProvider
import playback.PlaybackCache
import java.util.Objects
import java.util.concurrent.ExecutionException

/**
 * Service to host an ExoPlayer instance and its peripherals (MediaSession and Notification).
 */
@UnstableApi
internal class AmaliaAudioPlayerService : Service() {

    private val lock = Any()
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val sessions = ArrayMap<String, MediaSession>(0)

    private var serviceStub: MediaSessionServiceStub? = null
    private var sessionImpl: MediaNotificationManager? = null
    private var sessionComponent: MediaNotification.Provider? = null
    private var sessionCallback: DefaultActionFactory? = null

    private val callerChecker: CallerChecker by inject()
    private val commandHolder: CommandHolder by inject()
    private val cacheHolder: PlaybackCache by inject()
    private val stateHolder: PlayerSession by inject()
    private val dispatcherHolder: CoroutineDispatcher by inject(DispatcherQualifiers.service)
    private val controllerRegistryHolder: ControllerRegistryHolder by inject()
    private val certificateHolder: CertificateHolder by inject()
    private val unusedHolder: UnusedHolder by inject()
    private val mediaItemsState: MediaItemsState by inject()
    private val playerConfigHolder: PlayerConfigHolder by inject()
    private val listenerHolder: AmaliaNotificationProviderHolder by inject()
    private val commandButtonsHolder: CommandButtons by inject()
    private val playbackPositionHolder: PlaybackPositionHolder by inject()
    private val activityProvider: SessionActivityProviderHolder by inject()
    private val textureViewProvider: TextureViewProviderHolder by inject()
    private val extraHolder: ExtraHolder by inject()

    private val serviceScope = CoroutineScope(dispatcherHolder)
    private val pendingListeners = ArrayList<Player.Listener>()

    private var player: ExoPlayer? = null

    private var mediaSession: MediaSession? = null

    private var playerListener: AmaliaNotificationProvider? = null

    val callerController: PlaybackStateMachine?
        get() {
            val item = stateHolder.current() ?: return null
            return cacheHolder.getOrCreate(item)
        }

    /**
     * Registers a session to this service if the session is not registered yet.
     */
    fun registerSession(session: MediaSession) {
        Assertions.checkArgument(!session.impl.isReleased, "session is already released")
        val oldSession: MediaSession?
        synchronized(lock) {
            oldSession = sessions[session.id]
            Assertions.checkArgument(oldSession == null || oldSession === session, "Session ID should be unique")
            sessions[session.id] = session
        }
        if (oldSession == null) {
            val notificationManager = getSessionImpl()
            Util.postOrRun(mainHandler) {
                notificationManager.addSession(session)
            }
        }
    }

    fun getSessionCallback(): DefaultActionFactory {
        synchronized(lock) {
            if (sessionCallback == null) {
                sessionCallback = DefaultActionFactory(this)
            }
            return sessionCallback!!
        }
    }

    fun getSessionImpl(): MediaNotificationManager {
        synchronized(lock) {
            if (sessionImpl == null) {
                if (sessionComponent == null) {
                    Assertions.checkStateNotNull(baseContext, "Accessing service context before onCreate()")
                    sessionComponent = DefaultMediaNotificationProvider.Builder(applicationContext).build()
                }
                sessionImpl = MediaNotificationManager(this, sessionComponent!!, getSessionCallback())
            }
            return sessionImpl!!
        }
    }

    fun getServiceStub(): MediaSessionServiceStub {
        synchronized(lock) {
            return Assertions.checkStateNotNull(serviceStub)
        }
    }

    fun getSessions(): ArrayList<MediaSession> {
        synchronized(lock) {
            return ArrayList(sessions.values)
        }
    }

    fun isSessionAdded(session: MediaSession): Boolean {
        synchronized(lock) {
            return sessions.containsKey(session.id)
        }
    }

    fun onBindBrowser(intent: Intent?): IBinder? {
        if (intent != null) {
            val action = intent.action
            if (action != null) {
                if (action == "androidx.media3.session.MediaSessionService") {
                    return getServiceStub()
                }
                if (action == "android.media.browse.MediaBrowserService") {
                    val userInfo = MediaSessionManager.RemoteUserInfo(MEDIA_CONTROLLER_COMPAT, -1, -1)
                    val session = authorizeCaller(
                        MediaSession.ControllerInfo(userInfo, 0, 0, false, null, Bundle.EMPTY)
                    )
                    if (session != null) {
                        registerSession(session)
                        val impl = session.impl
                        val legacyStub: MediaSessionServiceLegacyStub
                        synchronized(impl.lock) {
                            if (impl.browserServiceLegacyStub == null) {
                                val token = impl.sessionLegacyStub.sessionCompat.sessionToken
                                val stub = MediaSessionServiceLegacyStub(impl)
                                stub.initialize(token)
                                impl.browserServiceLegacyStub = stub
                            }
                            legacyStub = impl.browserServiceLegacyStub!!
                        }
                        return legacyStub.onBind(Intent("android.media.browse.MediaBrowserService"))
                    }
                }
            }
        }
        return null
    }

    fun onCreateInternal() {
        super.onCreate()
        synchronized(lock) {
            serviceStub = MediaSessionServiceStub(this)
        }
    }

    fun onDestroyInternal() {
        super.onDestroy()
        synchronized(lock) {
            val stub = serviceStub
            if (stub != null) {
                stub.serviceReference.clear()
                stub.handler.removeCallbacksAndMessages(null)
                for (controller in stub.pendingControllers) {
                    try {
                        controller.onDisconnected()
                    } catch (e: RemoteException) {
                    }
                }
                serviceStub = null
            }
        }
    }

    /**
     * Returns the session if the calling package may connect to it, or null otherwise.
     */
    fun authorizeCaller(callerInfo: MediaSession.ControllerInfo): MediaSession? {
        val packageName = callerInfo.packageName
        var authorized = true
        if (MEDIA_CONTROLLER_COMPAT != packageName) {
            val checker = callerChecker
            val uid = callerInfo.uid
            val pm = checker.packageManager
            val cache = checker.callerChecked
            val cached = cache[packageName] ?: Pair(0, false)
            val cachedUid = cached.first
            var isKnownCaller = cached.second
            if (cachedUid != uid) {
                // Check if packageName is a valid package.
                val info: PackageInfo? = pm.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES or PackageManager.GET_PERMISSIONS
                )
                val applicationInfo: ApplicationInfo? = info?.applicationInfo
                val sent: CallerPackageInfo? = if (info != null && applicationInfo != null) {
                    val name = applicationInfo.loadLabel(pm).toString()
                    val appUid = applicationInfo.uid
                    val signatures: Array<Signature>? = info.signatures
                    val signature: String? = if (signatures != null && signatures.size == 1) {
                        CallerChecker.getSignatureHash(signatures[0].toByteArray())
                    } else {
                        null
                    }
                    val permissionStrings = info.requestedPermissions
                    val flags = info.requestedPermissionsFlags ?: IntArray(0)
                    val permissions = LinkedHashSet<String>()
                    if (permissionStrings != null) {
                        for ((i, permissionString) in permissionStrings.withIndex()) {
                            if ((flags[i] and PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                                permissions.add(permissionString)
                            }
                        }
                    }
                    CallerPackageInfo(name, packageName, appUid, signature, permissions.toSet())
                } else {
                    null
                }
                if (sent == null) {
                    throw IllegalStateException("Caller wasn't found in the system?")
                }
                val callerPackageName = sent.packageName
                val callerSignature = sent.signature
                if (sent.uid != uid) {
                    throw IllegalStateException("Caller's package UID doesn't match caller's actual UID?")
                }
                val knownCaller = checker.certificateWhitelist[packageName]
                val matchingSignature = if (knownCaller != null) {
                    knownCaller.signatures.first { it.signature == callerSignature }
                } else {
                    null
                }
                isKnownCaller = uid == Process.myUid() ||
                        matchingSignature != null ||
                        uid == 1000 ||
                        callerSignature == checker.platformSignature ||
                        sent.permissions.contains("android.permission.MEDIA_CONTENT_CONTROL") ||
                        NotificationManagerCompat.getEnabledListenerPackages(checker.context)
                            .contains(callerPackageName)
                if (!isKnownCaller) {
                    CallerLog.log(
                        "\n                Caller has a valid certificate, but its package doesn't match any expected package for the given certificate. \n                To allow this caller, add the following to the allowed callers list:\n                <signature name=\"${sent.name}\" package=\"$callerPackageName\">\n                    <key>$callerSignature</key>\n                </signature>\n        "
                    )
                }
                cache[packageName] = Pair(uid, isKnownCaller)
            }
            if (!isKnownCaller) {
                authorized = false
            }
        }
        return if (authorized) {
            mediaSession
        } else {
            null
        }
    }

    fun onTaskRemovedInternal(intent: Intent?) {
        if (getSessionImpl().startedInForeground) {
            val list = getSessions()
            for (i in 0 until list.size) {
                if (list[i].player.isPlaying) {
                    return
                }
            }
        }
        val notificationManager = getSessionImpl()
        val service = notificationManager.mediaSessionService
        notificationManager.userEngagedTimeoutEnabled = false
        val handler = notificationManager.mainHandler
        // Message 1 is the pending user engaged timeout.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1)
            val list = service.getSessions()
            for (i in 0 until list.size) {
                service.onUpdateNotificationInternal(list[i], false)
            }
        }
        val list = getSessions()
        for (i in 0 until list.size) {
            list[i].player.playWhenReady = false
        }
        stopSelf()
    }

    fun onUpdateNotification(session: MediaSession) {
        val notificationManager = getSessionImpl()
        var controller: MediaController? = null
        if (notificationManager.mediaSessionService.isSessionAdded(session)) {
            val connectedController = notificationManager.getConnectedControllerForSession(session)
            if (connectedController != null && !connectedController.currentTimeline.isEmpty) {
                val notificationSequence = ++notificationManager.totalNotificationCount
                val future = notificationManager.controllerMap[session]
                if (future != null && future.isDone) {
                    try {
                        controller = Futures.getDone(future)
                    } catch (e: ExecutionException) {
                    }
                }
                val customLayout: ImmutableList<CommandButton> =
                    controller?.customLayout ?: ImmutableList.of()
                val callback = MediaNotification.Provider.Callback { notification ->
                    notificationManager.onNotificationUpdated(notificationSequence, session, notification)
                }
                Util.postOrRun(Handler(session.player.applicationLooper)) {
                    notificationManager.updateNotification(session, customLayout, callback)
                }
                return
            }
        }
        val service = notificationManager.mediaSessionService
        if (Util.SDK_INT >= 24) {
            MediaNotificationManager.Api24.stopForeground(service, true)
        } else {
            service.stopForeground(true)
        }
        notificationManager.startedInForeground = false
        val notification = notificationManager.mediaNotification
        if (notification != null) {
            notificationManager.notificationManagerCompat.cancel(notification.notificationId)
            notificationManager.totalNotificationCount++
            notificationManager.mediaNotification = null
        }
    }

    fun onUpdateNotificationInternal(session: MediaSession, startInForegroundWhenPaused: Boolean): Boolean {
        try {
            getSessionImpl().shouldRunInForeground(startInForegroundWhenPaused)
            onUpdateNotification(session)
            return true
        } catch (e: IllegalStateException) {
            if (Util.SDK_INT < 31 || e !is ForegroundServiceStartNotAllowedException) {
                throw e
            }
            Log.e("MSessionService", "Failed to start foreground", e)
            mainHandler.post { stopSelf() }
            return false
        }
    }

    /**
     * Unregisters a session from this service.
     */
    fun unregisterSession(session: MediaSession) {
        synchronized(lock) {
            Assertions.checkArgument(sessions.containsKey(session.id), "session not found")
            sessions.remove(session.id)
        }
        val notificationManager = getSessionImpl()
        Util.postOrRun(mainHandler) {
            notificationManager.removeSession(session)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        if (intent == null) {
            return null
        }
        return if ("androidx.media3.session.MediaLibraryService" == intent.action) {
            getServiceStub()
        } else {
            onBindBrowser(intent)
        }
    }

    override fun onCreate() {
        onCreateInternal()
        val playerConfig = playerConfigHolder
        // Create the player we'll use for playback
        val exoPlayer = ExoPlayer.Builder(this)
            .setRenderersFactory(playerConfig.renderersFactory)
            .setLooper(playerConfig.looper)
            .setMediaSourceFactory(playerConfig.mediaSourceFactory)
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
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                    .setUsage(C.USAGE_MEDIA)
                    .build(),
                true
            )
            .setSeekForwardIncrementMs(30_000L)
            .setSeekBackIncrementMs(10_000L)
            .build()
        player = exoPlayer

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

        // The playback flow is created once; later attempts or a destroyed state only get logged.
        val itemsState = mediaItemsState
        val playbackFlow: Flow<PlaybackParameters>?
        if (itemsState.playbackFlow != null) {
            AmaliaLog.log(6, itemsState)
            playbackFlow = null
        } else if (!itemsState.mediaItem) {
            playbackFlow = callbackFlow {
                val parametersListener = object : Player.Listener {
                    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                        trySend(playbackParameters)
                    }
                }
                exoPlayer.addListener(parametersListener)
                awaitClose { exoPlayer.removeListener(parametersListener) }
            }.distinctUntilChanged()
            itemsState.playbackFlow = playbackFlow
        } else {
            AmaliaLog.log(6, itemsState)
            playbackFlow = null
        }
        if (playbackFlow == null) {
            AmaliaLog.log(6, this)
        } else {
            serviceScope.launch {
                playbackFlow.collect {
                    updatePlaybackSpeed(stateHolder.current(), exoPlayer.playbackParameters.speed)
                }
            }
        }

        val commandController = commandHolder
        val tokenExtras = Bundle()
        val sessionExtras = Bundle()
        val emptyLayout = ImmutableList.of<CommandButton>()
        val bitmapLoader = CacheBitmapLoader(DataSourceBitmapLoader(this))
        val session = MediaSession(
            this,
            exoPlayer,
            emptyLayout,
            emptyLayout,
            emptyLayout,
            commandController,
            tokenExtras,
            sessionExtras,
            bitmapLoader
        )
        mediaSession = session

        val activity = PendingIntent.getActivity(
            this,
            8888,
            activityProvider.module.createSessionActivityIntent(this),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        session.setSessionActivity(activity)

        val notificationProvider = listenerHolder
        synchronized(lock) {
            sessionComponent = notificationProvider
        }
        updatePlaybackSpeed(null, exoPlayer.playbackParameters.speed)

        exoPlayer.setVideoTextureView(textureViewProvider.textureView)
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        if (intent != null) {
            getSessionCallback()
            val data = intent.data
            var session: MediaSession? = if (data != null) {
                synchronized(MediaSession.STATIC_LOCK) {
                    MediaSession.SESSION_ID_TO_SESSION_MAP.values.firstOrNull { Objects.equals(it.uri, data) }
                }
            } else {
                null
            }
            if ("android.intent.action.MEDIA_BUTTON" == intent.action) {
                if (session == null) {
                    val userInfo = MediaSessionManager.RemoteUserInfo(MEDIA_CONTROLLER_COMPAT, -1, -1)
                    session = authorizeCaller(
                        MediaSession.ControllerInfo(userInfo, 0, 0, false, null, Bundle.EMPTY)
                    )
                    if (session == null) {
                        return START_STICKY
                    }
                    registerSession(session)
                }
                val impl = session.impl
                impl.applicationHandler.post { impl.onMediaButtonIntent(intent) }
                return START_STICKY
            }
            val currentSession = session
            if (currentSession != null && "androidx.media3.session.CUSTOM_NOTIFICATION_ACTION" == intent.action) {
                val extras = intent.extras
                val actionValue = extras?.get("androidx.media3.session.EXTRAS_KEY_CUSTOM_NOTIFICATION_ACTION")
                val customAction = actionValue as? String
                if (customAction != null) {
                    val extrasValue = intent.extras?.get("androidx.media3.session.EXTRAS_KEY_CUSTOM_NOTIFICATION_ACTION_EXTRAS")
                    val customExtras = extrasValue as? Bundle ?: Bundle.EMPTY
                    val notificationManager = getSessionImpl()
                    val controller = notificationManager.getConnectedControllerForSession(currentSession)
                    if (controller != null) {
                        Util.postOrRun(Handler(currentSession.player.applicationLooper)) {
                            notificationManager.handleCustomAction(currentSession, customAction, customExtras, controller)
                        }
                    }
                }
            }
        }
        return START_STICKY
    }

    override fun onTaskRemoved(intent: Intent?) {
        onTaskRemovedInternal(intent)
        player?.pause()
    }

    override fun onDestroy() {
        player?.stop()

        for (machine in cacheHolder.store.values.toList()) {
            machine.dispatch(ServiceDestroyed)
        }

        stateHolder.state.value = null
        serviceScope.cancel("Service has been destroyed")
        mediaItemsState.mediaItem = true
        mediaSession?.release()
        mediaSession = null

        for (listener in pendingListeners) {
            player?.removeListener(listener)
        }
        playerListener?.let {
            player?.removeAnalyticsListener(it)
        }
        player?.release()

        // discard all playback state related caches.
        val store = cacheHolder.store
        for (machine in store.values) {
            machine.release()
        }
        store.clear()
        onDestroyInternal()
    }

    fun updatePlaybackSpeed(controller: MediaItemData?, value: Float) {
        val buttons: List<CommandButton> = when (controller?.state) {
            true -> emptyList()
            false, null -> listOf(
                commandButtonsHolder.seekBackButton,
                commandButtonsHolder.seekForwardButton,
                commandButtonsHolder.createButton(
                    CommandKind.Speed,
                    Speed(PlayerSpeed.format(value)),
                    when {
                        value <= 0.5f -> R.drawable.mcdpg_car_ic_playback_0_5
                        value <= 0.8f -> R.drawable.mcdpg_car_ic_playback_0_8
                        value <= 1.0f -> R.drawable.mcdpg_car_ic_playback_1_0
                        value <= 1.2f -> R.drawable.mcdpg_car_ic_playback_1_2
                        value <= 1.5f -> R.drawable.mcdpg_car_ic_playback_1_5
                        value <= 1.8f -> R.drawable.mcdpg_car_ic_playback_1_8
                        value <= 2.0f -> R.drawable.mcdpg_car_ic_playback_2_0
                        else -> R.drawable.mcdpg_car_ic_playback_2_0
                    }
                )
            )
        }
        mediaSession?.setCustomLayout(buttons)
    }

    companion object {
        private const val MEDIA_CONTROLLER_COMPAT = "android.media.session.MediaController"
    }
}
