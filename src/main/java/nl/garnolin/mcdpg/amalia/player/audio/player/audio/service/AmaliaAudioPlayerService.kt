/*
 * Hosts an ExoPlayer behind a Media3 MediaSession and decides which controllers may connect to it.
 * onCreate builds the player and forwards its events to the current item's state machine. It also
 * sets up, at most once per shared MediaItemsState, a flow of playback parameters that rebuilds
 * the custom button layout, then builds the session and installs the notification provider.
 * authorizeCaller admits the MEDIA_CONTROLLER_COMPAT package outright and judges every other
 * package from package-manager data, caching each verdict by package and uid. onDestroy tears down
 * in a fixed order: stop, notify the state machines, clear shared state, release the session,
 * detach listeners, release the player, then release and empty the cache.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.app.PendingIntent
import android.content.Intent
import app.audio.AudioModuleHolder
import player.notification.AmaliaNotificationProvider
import android.os.Process
import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSourceBitmapLoader
import androidx.media3.session.CacheBitmapLoader
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import amalia.player.state.PlayerError
import app.action.ServiceDestroyed
import app.buttons.CommandButtons
import app.buttons.CommandKind
import app.caller.CallerChecker
import app.caller.CallerPackageInfo
import app.config.PlayerConfigHolder
import app.di.DispatcherQualifiers
import app.model.Speed
import app.playable.AmaliaAudioPlayable
import app.playback.PlaybackStateMachine
import app.player.speed.PlayerSpeed
import app.session.CommandHolder
import app.state.MediaItemsState
import app.ui.player.PlayerSession
import app.video.TextureViewProviderHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import android.util.Log
import logging.Logger
import nl.garnolin.mcdpg.amalia.player.audio.R
import org.koin.android.ext.android.inject
import playback.PlaybackCache
import player.PlayerEventListener

/**
 * Service to host an ExoPlayer instance and its peripherals (MediaSession and Notification).
 */
@UnstableApi
internal class AmaliaAudioPlayerService : MediaSessionService() {

    private val callerChecker: CallerChecker by inject()
    private val commandHolder: CommandHolder by inject()
    private val stateHolder: PlayerSession by inject()
    private val dispatcherHolder: CoroutineDispatcher by inject(DispatcherQualifiers.service)
    private val mediaItemsState: MediaItemsState by inject()
    private val playerConfigHolder: PlayerConfigHolder by inject()
    private val commandButtonsHolder: CommandButtons by inject()
    private val textureViewProvider: TextureViewProviderHolder by inject()
    private val activityProvider: AudioModuleHolder by inject()
    private val listenerHolder: AmaliaNotificationProvider by inject()
    private val cacheHolder: PlaybackCache by inject()

    /**
     * Runs on the injected service dispatcher. Cancelling it in onDestroy ends the speed
     * collection started in onCreate.
     */
    private val serviceScope = CoroutineScope(dispatcherHolder)
    /**
     * Listeners added to the player in onCreate, kept so onDestroy can detach them before the
     * player is released.
     */
    private val pendingListeners = ArrayList<Player.Listener>()

    /**
     * Set in onCreate. onDestroy releases the player but leaves the reference in place.
     */
    private var player: ExoPlayer? = null

    /**
     * Set in onCreate and cleared in onDestroy. Because authorizeCaller returns this field, an
     * authorized controller still gets null before creation or after destruction.
     */
    private var mediaSession: MediaSession? = null

    /**
     * Resolved on every read: with no current item it is null, otherwise the item's state machine
     * comes from cacheHolder.getOrCreate.
     */
    val callerController: PlaybackStateMachine?
        get() {
            val item = stateHolder.current() ?: return null
            return cacheHolder.getOrCreate(item)
        }

    /**
     * Media3 asks this once per connecting controller, and a null result refuses the connection.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? =
        authorizeCaller(controllerInfo)

    /**
     * Returns the session if the calling package may connect to it, or null otherwise.
     */
    fun authorizeCaller(callerInfo: MediaSession.ControllerInfo): MediaSession? {
        val packageName = callerInfo.packageName
        var authorized = true
        // The package named in MEDIA_CONTROLLER_COMPAT skips every check below.
        if (MEDIA_CONTROLLER_COMPAT != packageName) {
            val checker = callerChecker
            val uid = callerInfo.uid
            val pm = checker.packageManager
            val cache = checker.callerChecked
            // Cache entries are (uid, verdict) pairs. A missing entry reads as (0, false), so a
            // first call from uid 10123 differs from 0 and runs the full check.
            val cached = cache[packageName] ?: Pair(0, false)
            val cachedUid = cached.first
            var isKnownCaller = cached.second
            // The package is examined again only when the connecting uid differs from the cached
            // one; otherwise the stored verdict is reused.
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
                    // A hash is taken only when the package has exactly one signature; zero or
                    // several leave the signature null.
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
                            // Only permissions whose flag has REQUESTED_PERMISSION_GRANTED set are
                            // kept, so a requested but ungranted permission does not count.
                            if ((flags[i] and PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                                permissions.add(permissionString)
                            }
                        }
                    }
                    CallerPackageInfo(name, packageName, appUid, signature, permissions.toSet())
                } else {
                    null
                }
                // A package that cannot be resolved throws instead of returning null, so the
                // connection attempt ends in an exception rather than a refusal.
                if (sent == null) {
                    throw IllegalStateException("Caller wasn't found in the system?")
                }
                val callerPackageName = sent.packageName
                val callerSignature = sent.signature
                // The uid recorded for the package must equal the uid of the connecting process.
                if (sent.uid != uid) {
                    throw IllegalStateException("Caller's package UID doesn't match caller's actual UID?")
                }
                val knownCaller = checker.certificateWhitelist[packageName]
                val matchingSignature = if (knownCaller != null) {
                    knownCaller.signatures.firstOrNull { it.signature == callerSignature }
                } else {
                    null
                }
                // Any one condition makes the caller known: it runs in this process's uid, or its
                // signature matches a whitelist entry for the same package, or it has uid 1000
                // (the system uid), or it carries the platform signature, or it holds
                // MEDIA_CONTENT_CONTROL, or it is an enabled notification listener.
                isKnownCaller = uid == Process.myUid() ||
                        matchingSignature != null ||
                        uid == 1000 ||
                        callerSignature == checker.platformSignature ||
                        sent.permissions.contains("android.permission.MEDIA_CONTENT_CONTROL") ||
                        NotificationManagerCompat.getEnabledListenerPackages(checker.context)
                            .contains(callerPackageName)
                if (!isKnownCaller) {
                    // The logged text is a ready-made whitelist entry built from the caller's
                    // label, package and signature hash.
                    Logger.log(
                        "\n                Caller has a valid certificate, but its package doesn't match any expected package for the given certificate. \n                To allow this caller, add the following to the allowed callers list:\n                <signature name=\"${sent.name}\" package=\"$callerPackageName\">\n                    <key>$callerSignature</key>\n                </signature>\n        "
                    )
                }
                // Negative verdicts are cached too, so a refused package with the same uid is
                // refused again without another package-manager query.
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

    override fun onCreate() {
        super.onCreate()
        // The player uses music/media audio attributes with audio-focus handling on, and seeks 30
        // s forward and 10 s back.
        val playerConfig = playerConfigHolder
        // Create the player we'll use for playback
        val exoPlayer = ExoPlayer.Builder(this)
            .setRenderersFactory(playerConfig.renderersFactory)
            .setLooper(playerConfig.looper)
            .setMediaSourceFactory(playerConfig.mediaSourceFactory)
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

        // Player events reach onStateAction, which forwards them to the current item's state
        // machine.
        val listener = PlayerEventListener(exoPlayer, ::onStateAction, 0)
        exoPlayer.addListener(listener)
        pendingListeners.add(listener)

        // The playback flow is created once; later attempts or a destroyed state only get logged.
        val itemsState = mediaItemsState
        // The flow is built only when no flow is stored yet and mediaItem is false. onDestroy sets
        // mediaItem to true, and a stored flow blocks any rebuild, so either way later calls only
        // log.
        val playbackFlow: Flow<PlaybackParameters>?
        if (itemsState.playbackFlow != null) {
            Logger.log(Log.ERROR, itemsState)
            playbackFlow = null
        } else if (!itemsState.mediaItem) {
            // The listener is attached when collection starts and removed when it closes.
            // distinctUntilChanged drops repeats of equal parameters.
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
            Logger.log(Log.ERROR, itemsState)
            playbackFlow = null
        }
        if (playbackFlow == null) {
            Logger.log(Log.ERROR, this)
        } else {
            serviceScope.launch {
                playbackFlow.collect {
                    // The speed is read from the player rather than from the emitted value. The
                    // current item is passed along so that live items get no buttons.
                    updatePlaybackSpeed(stateHolder.current(), exoPlayer.playbackParameters.speed)
                }
            }
        }

        // commandHolder handles session commands, and artwork bitmaps are cached on top of a
        // data-source loader.
        val session = MediaSession.Builder(this, exoPlayer)
            .setCallback(commandHolder)
            .setBitmapLoader(CacheBitmapLoader(DataSourceBitmapLoader(this)))
            .build()
        mediaSession = session

        // Request code 8888 with FLAG_CANCEL_CURRENT replaces any earlier pending intent with that
        // code. The intent is immutable.
        val activity = PendingIntent.getActivity(
            this,
            8888,
            activityProvider.module.createSessionActivityIntent(this),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        session.setSessionActivity(activity)

        val notificationProvider = listenerHolder
        setMediaNotificationProvider(notificationProvider)

        // With no item yet, the layout falls into the non-live branch: seek back, seek forward and
        // a speed button.
        updatePlaybackSpeed(null, exoPlayer.playbackParameters.speed)

        exoPlayer.setVideoTextureView(textureViewProvider.textureView)
    }

    override fun onTaskRemoved(intent: Intent?) {
        super.onTaskRemoved(intent)
        // Removing the task only pauses playback; the service itself keeps running.
        player?.pause()
    }

    override fun onDestroy() {
        player?.stop()
        // This iterates over a copy, so the loop is unaffected if dispatching ServiceDestroyed
        // changes the cache.
        for (machine in cacheHolder.cache.values.toList()) {
            machine.dispatch(ServiceDestroyed)
        }

        // Shared state is cleared and the scope cancelled before the session is released. This
        // stops the speed collector from touching a released session.
        stateHolder.state.value = null
        serviceScope.cancel("Service has been destroyed")
        // Setting this to true keeps a later onCreate from building a new playback flow.
        mediaItemsState.mediaItem = true
        mediaSession?.release()
        mediaSession = null

        // Listeners come off before release, so no callback reaches onStateAction during teardown.
        for (listener in pendingListeners) {
            player?.removeListener(listener)
        }
        player?.release()

        // discard all playback state related caches.
        val store = cacheHolder.cache
        for (machine in store.values) {
            machine.release()
        }
        store.clear()

        super.onDestroy()
    }

    /**
     * The player's state actions (state, playing, speed, volume, errors) go to the current item's
     * state machine.
     */
    fun onStateAction(action: PlayerError) {
        // With no current item the action is dropped.
        callerController?.dispatch(action)
    }

    fun updatePlaybackSpeed(controller: AmaliaAudioPlayable?, value: Float) {
        // A live item gets an empty layout. A non-live or missing item gets seek back, seek
        // forward and a speed button.
        val buttons: List<CommandButton> = when (controller?.isLive) {
            true -> emptyList()
            false, null -> listOf(
                commandButtonsHolder.seekBackButton,
                commandButtonsHolder.seekForwardButton,
                commandButtonsHolder.createButton(
                    CommandKind.Speed,
                    Speed(PlayerSpeed.format(value)),
                    when {
                        // Each speed takes the icon of the next step at or above it: 0.9 shows the
                        // 1.0 icon, 1.3 shows the 1.5 icon, and anything above 2.0 shows the 2.0
                        // icon.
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
        // This does nothing while the session is null, before onCreate builds it or after
        // onDestroy clears it.
        mediaSession?.setCustomLayout(buttons)
    }

    companion object {
        private const val MEDIA_CONTROLLER_COMPAT = "android.media.session.MediaController"
    }
}
