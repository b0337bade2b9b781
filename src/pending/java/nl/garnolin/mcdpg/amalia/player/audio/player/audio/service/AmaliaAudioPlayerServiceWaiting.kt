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

// AmaliaAudioPlayerService.onCreate, the player's load control: its buffer sizes come from
// AmaliaPlayerCoreModule (PlayerConfigHolder.coreModuleHolder, held nowhere), whose BufferSettings
// (rf0, written with no member) holds no buffer sizes.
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

// AmaliaAudioPlayerService.onCreate, the listener wiring (its first listener, the player's state
// actions to the service's onStateAction, is in: the compiled reference written as ::onStateAction,
// the member written): its bound functions are kinds of the multi-kind
// app.coroutines.PlayerCallbackAdapter (6), ReceiverBoundFunction0 (13) and
// app.receiver.ServiceReceiver (held nowhere); those kinds call service members that the first
// commit's service does not have (activeClient(), speedStore, stateTracker, mediaMapper,
// analyticsIds, currentItemHolder, clientRegistry, onSpeedChanged, sessionHolder), the service
// has no onCurrentMediaItemChange or onPlayerStop (no line tells what they do in this version),
// and AmaliaNotificationProvider has no no-argument analytics-listener form.
    private var playerListener: AmaliaNotificationProvider? = null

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

// AmaliaAudioPlayerService: the first commit's copy of the library's MediaSessionService body
// (needs androidx.media3.session's package-private members: MediaSession.impl, MediaSession's
// constructor and STATIC_LOCK, MediaNotificationManager, MediaSessionService's private
// MediaSessionServiceStub, DefaultActionFactory, MediaSessionServiceLegacyStub; the service extends
// androidx.media3.session.MediaSessionService, which does this, instead).
internal class AmaliaAudioPlayerService : Service() {
    private val lock = Any()
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val sessions = ArrayMap<String, MediaSession>(0)

    private var serviceStub: MediaSessionServiceStub? = null
    private var sessionImpl: MediaNotificationManager? = null
    private var sessionComponent: MediaNotification.Provider? = null
    private var sessionCallback: DefaultActionFactory? = null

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
        // onCreate(), first statement (super.onCreate() stands there now):
        onCreateInternal()
        // onCreate(), the session (MediaSession.Builder(this, exoPlayer) with the command holder as its
        // callback and the bitmap loader stands there now):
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
        // onCreate(), the notification provider (setMediaNotificationProvider stands there now):
        synchronized(lock) {
            sessionComponent = notificationProvider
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
        // onTaskRemoved(intent), first statement (super.onTaskRemoved(intent) stands there now):
        onTaskRemovedInternal(intent)
        // onDestroy(), last statement (super.onDestroy() stands there now):
        onDestroyInternal()

// AmaliaAudioPlayerService.updatePlaybackSpeed: needs MediaItemData.state (held nowhere; the
// playable's isLive stands there now).
        val buttons: List<CommandButton> = when (controller?.state) {

// AmaliaAudioPlayerService, the imports of the pieces above
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Service
import android.os.Handler
import android.os.IBinder
import android.os.RemoteException
import androidx.collection.ArrayMap
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.session.DefaultActionFactory
import androidx.media3.session.MediaNotificationManager
import androidx.media3.session.MediaSessionServiceLegacyStub
import androidx.media3.session.MediaSessionServiceStub
import androidx.media3.session.legacy.MediaSessionManager
import player.PlayerEventListener
import app.receiver.ServiceReceiver
import app.coroutines.PlayerCallbackAdapter
import app.coroutines.ReceiverBoundFunction0
import com.google.common.util.concurrent.Futures
import java.util.Objects
import java.util.concurrent.ExecutionException

// AmaliaAudioPlayerService, imports of names held nowhere (the service imports the classes that stand
// for them under these names: AudioModuleHolder, AmaliaNotificationProvider, logging.Logger, the playable)
import app.activity.SessionActivityProviderHolder
import app.notification.AmaliaNotificationProviderHolder
import app.debug.CallerLog
import app.logging.AmaliaLog
import app.model.MediaItemData
