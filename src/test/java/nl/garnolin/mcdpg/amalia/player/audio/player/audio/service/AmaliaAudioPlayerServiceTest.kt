package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service

import nl.garnolin.donaldduck.run.runUntil
import nl.garnolin.donaldduck.run.wav
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.createAppProviders
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import app.buttons.CommandKind
import app.player.speed.PlayerSpeed
import nl.garnolin.mcdpg.amalia.player.audio.R
import androidx.test.core.app.ApplicationProvider
import app.player.AudioServiceClient
import app.di.AppComponent2
import dagger.hilt.internal.GeneratedComponentManager
import org.koin.java.KoinJavaComponent
import org.junit.After
import amalia.embed.EmbedType
import amalia.player.AmaliaPlayer
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.audio.AudioBackendStub
import amalia.player.state.PlayingState
import amalia.player.state.ReleasedState
import amalia.player.state.StoppedState
import app.playable.AudioTrackingParameters
import app.playable.PlaybackMode
import app.playable.PlayerPlaybackMode
import app.player.state.PlayerAction
import app.ui.player.PlayerSession
import episodes.AmaliaPlayableFactory
import playback.PlaybackCache
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse

@RunWith(RobolectricTestRunner::class)
class AmaliaAudioPlayerServiceTest {

    @After
    fun forgetBackend() {
        System.clearProperty("amalia.baseUrl")
    }

    @Test
    fun aPodcastEpisodeThatTheAppAsksForPlaysInTheService() = AudioBackendStub().use { backend ->
        backend.audioFiles["ep1.wav"] = wav(60)
        // The episode has no image of its own: its cover is its show's.
        backend.episodes["731"] = """{"podcastEpisode":{"id":"731","title":"Episode 1","audioUrl":"${backend.baseUrl}/audio/ep1.wav","show":{"image":{"baseUrl":"${backend.baseUrl}/img/show.jpg"}}}}"""
        System.setProperty("amalia.baseUrl", backend.baseUrl)
        // The host binds services as the system does (surefire's argLine sets
        // robolectric.bindRealServices): it creates the service that the manifest declares and
        // hands the caller its binder. The app starts: its podcast initializer installs the audio
        // SDK, whose player module connects the app's client to the player service.
        val app = startAppProcess()
        // Once the SDK is in, the app's component says so, and the app asks the SDK's player (from
        // Koin's global context) for the episode, as the discover feed's podcast card does: it is
        // fetched from the audio backend and played through the app's client of the service.
        val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent2
        assertTrue(component.amaliaInitialized.get().state.value)
        // The service's current item (no file sets it: the test does), whose state
        // machine follows the player.
        val tracking = AudioTrackingParameters(PlaybackMode.ClickToPlay, PlayerPlaybackMode.PodcastSingleEmbed)
        val item = AmaliaPlayableFactory().create(AmaliaAudioItemResponse(AmaliaAudioItemResponse.Data(id = "731")), null, tracking)
        KoinJavaComponent.getKoin().get<PlayerSession>().state.value = item
        KoinJavaComponent.getKoin().get<AmaliaPlayer>().play("731", EmbedType.PodcastSingleEmbed)
        var controller: MediaController? = null
        KoinJavaComponent.getKoin().get<AudioServiceClient>().connect { controller = it }
        runUntil { controller?.isPlaying == true }
        val player = controller!!

        assertEquals(Player.STATE_READY, player.playbackState)
        assertTrue(KoinJavaComponent.getKoin().get<PlaybackCache>().cache.getValue("731").state.playbackState is PlayingState)
        assertEquals("Episode 1", player.mediaMetadata.title.toString())
        assertEquals("${backend.baseUrl}/img/show.jpg?w=720", player.mediaMetadata.artworkUri.toString())
        // It plays with audio focus, asked for media playback.
        val focus = shadowOf(app.getSystemService(AudioManager::class.java)).lastAudioFocusRequest
        assertEquals(AudioAttributes.USAGE_MEDIA, focus.audioFocusRequest.audioAttributes.usage)
        // While it plays, the service runs in the foreground with its media notification.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        runUntil { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals("Episode 1", notification.extras.getString(Notification.EXTRA_TITLE))
        // The app's own icon; seek back, pause, seek forward (with the audio module's rewind and
        // forward icons) and the speed button.
        assertEquals(nl.garnolin.donaldduck.presentation.R.drawable.ic_push_notification_icon, notification.smallIcon.resId)
        assertEquals(listOf("-10s", "Pause", "+30s", "1"), notification.actions.map { it.title.toString() })
        assertEquals(R.drawable.mcdpg_media_notification_rewind, notification.actions[0].getIcon().resId)
        assertEquals(R.drawable.mcdpg_media_notification_forward, notification.actions[2].getIcon().resId)
        // A tap on the notification opens the app at its launcher.
        val opened = shadowOf(player.sessionActivity).savedIntent
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, opened.component)
        // The session shows seek back, seek forward and the speed button (1x).
        assertEquals(listOf("-10s", "+30s", "1"), player.customLayout.map { it.displayName.toString() })

        // The speed button's command steps the speed on, and the button follows the player's speed.
        player.sendCustomCommand(SessionCommand(CommandKind.Speed.action, Bundle.EMPTY), Bundle.EMPTY)
        runUntil { player.customLayout.getOrNull(2)?.displayName?.toString() == PlayerSpeed(1.2f).formatSpeed() }
        assertEquals(1.2f, player.playbackParameters.speed)
        assertEquals(R.drawable.mcdpg_car_ic_playback_1_2, player.customLayout[2].iconResId)
        player.pause()
        // The seek buttons' commands move the paused position of the minute-long episode 30 s on
        // from its start, then 10 s back.
        player.seekTo(0)
        // The controller sends its queued player commands (pause, seek) to the session from its
        // looper, but a custom command at once: they are sent first, as the seek forward could
        // overtake them while the controller shows position 0 (a seek to where it stands shows
        // no change).
        shadowOf(Looper.getMainLooper()).idle()
        runUntil { player.currentPosition == 0L && player.playbackState == Player.STATE_READY }
        player.sendCustomCommand(player.customLayout[1].sessionCommand!!, Bundle.EMPTY)
        runUntil { player.currentPosition == 30_000L }
        player.sendCustomCommand(player.customLayout[0].sessionCommand!!, Bundle.EMPTY)
        runUntil { player.currentPosition == 20_000L }
        player.release()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPackageThatIsNotAllowedGetsNoSession() {
        // A new process, whose own connection at start is refused here: this test asks the service directly.
        forgetAppProcess()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, AmaliaAudioPlayerService::class.java))
        createAppProviders()
        val service = Robolectric.buildService(AmaliaAudioPlayerService::class.java).create().get()
        // The platform's package, signed with its own key, and another app, signed with none.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "android"
            applicationInfo = ApplicationInfo().apply { packageName = "android"; uid = 1000 }
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("0102030405"))
        })
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.other"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.other"; uid = 54321 }
        })

        val stranger = MediaSession.ControllerInfo.createTestOnlyControllerInfo(
            "com.example.other", 0, 54321, 0, 0, false, Bundle.EMPTY
        )
        val own = MediaSession.ControllerInfo.createTestOnlyControllerInfo(
            app.packageName, 0, android.os.Process.myUid(), 0, 0, false, Bundle.EMPTY
        )
        assertNull(service.onGetSession(stranger))
        assertNotNull(service.onGetSession(own))
        service.onDestroy()
    }

    @Test
    fun aDestroyedServiceStopsAndReleasesThePlayablesMachines() {
        forgetAppProcess()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, AmaliaAudioPlayerService::class.java))
        createAppProviders()
        val service = Robolectric.buildService(AmaliaAudioPlayerService::class.java).create().get()
        val tracking = AudioTrackingParameters(PlaybackMode.ClickToPlay, PlayerPlaybackMode.PodcastSingleEmbed)
        val item = AmaliaPlayableFactory().create(AmaliaAudioItemResponse(AmaliaAudioItemResponse.Data(id = "731")), null, tracking)
        KoinJavaComponent.getKoin().get<PlayerSession>().state.value = item
        // The current item's machine, playing, then the service goes.
        val machine = service.callerController!!
        machine.dispatch(PlayerAction.PlaybackStateChanged(Player.STATE_READY, true, true))
        val states = mutableListOf<Any>()
        machine.addListener { states += it.playbackState::class }
        service.onDestroy()
        assertEquals(listOf(PlayingState::class, StoppedState::class, ReleasedState::class), states)
        assertTrue(KoinJavaComponent.getKoin().get<PlaybackCache>().cache.isEmpty())
    }
}
