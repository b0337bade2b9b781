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
import android.net.Uri
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.amalia.settings.LoggingSettings
import app.network.ApiConfig
import audio.fetch.AudioItemRepository
import audio.network.AudioItemFetcher
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import result.ReactionResult
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import app.buttons.CommandKind
import app.player.speed.PlayerSpeed
import nl.garnolin.mcdpg.amalia.player.audio.R
import androidx.test.core.app.ApplicationProvider
import app.player.AudioServiceClient
import koinwrapper.AmaliaKoinWrapper
import org.junit.Before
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

@RunWith(RobolectricTestRunner::class)
class AmaliaAudioPlayerServiceTest {

    /**
     * The test JVM keeps WorkManager, App Startup, the audio SDK and Media3's sessions between tests:
     * forget them, as a new process starts without them.
     */
    @Before
    fun forgetProcessState() {
        forgetAppProcess()
    }

    /** The app starts as the system starts it: its Application, then the manifest's providers (App Startup runs the initializers). */
    private fun startApp(): Application {
        val app = ApplicationProvider.getApplicationContext<Application>()
        createAppProviders()
        return app
    }

    @Test
    fun aPodcastEpisodeFromTheBackendGivenThroughTheAppsClientPlaysInTheService() = AudioBackendStub().use { backend ->
        backend.audioFiles["ep1.wav"] = wav()
        backend.episodes["ep1"] = """{"podcastEpisode":{"id":"731","title":"Episode 1","audioUrl":"${backend.baseUrl}/audio/ep1.wav"}}"""
        // The episode as the app fetches it from its audio backend.
        val episode = runBlocking {
            val repository = AudioItemRepository(AudioItemFetcher(ApiConfig(
                HttpClient(OkHttp) { install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) } },
                backend.baseUrl,
                LoggingSettings(enabled = false),
            )))
            (repository.fetchItem("ep1") as ReactionResult.Success).value.data!!
        }
        // The host binds services as the system does (surefire's argLine sets
        // robolectric.bindRealServices): it creates the service that the manifest declares and
        // hands the caller its binder.
        // The app starts: its podcast initializer installs the audio SDK, whose player module
        // connects the app's client to the player service at once (the service injects from the
        // SDK's Koin; nobody else starts one).
        val app = startApp()

        var controller: MediaController? = null
        AmaliaKoinWrapper.current().requireKoin("test").get<AudioServiceClient>().connect { controller = it }
        runUntil { controller != null }
        val player = controller!!
        player.setMediaItem(
            MediaItem.Builder()
                .setMediaId(episode.id)
                .setMediaMetadata(MediaMetadata.Builder().setTitle(episode.title).build())
                .setRequestMetadata(
                    MediaItem.RequestMetadata.Builder().setMediaUri(Uri.parse(episode.audioUrl)).build()
                )
                .build()
        )
        player.prepare()
        player.play()
        runUntil { player.isPlaying }

        assertEquals(Player.STATE_READY, player.playbackState)
        assertTrue(player.isPlaying)
        assertEquals("Episode 1", player.mediaMetadata.title.toString())
        // It plays with audio focus, asked for media playback.
        val focus = shadowOf(app.getSystemService(AudioManager::class.java)).lastAudioFocusRequest
        assertEquals(AudioAttributes.USAGE_MEDIA, focus.audioFocusRequest.audioAttributes.usage)
        // While it plays, the service runs in the foreground with its media notification.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        runUntil { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals("Episode 1", notification.extras.getString(Notification.EXTRA_TITLE))
        // The app's own icon; pause, then the speed button (the notification shows the session's
        // custom command buttons only).
        assertEquals(nl.garnolin.donaldduck.presentation.R.drawable.ic_push_notification_icon, notification.smallIcon.resId)
        assertEquals(listOf("Pause", "1"), notification.actions.map { it.title.toString() })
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
        player.release()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPackageThatIsNotAllowedGetsNoSession() {
        // The app's own connection at start is refused here: this test asks the service directly.
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, AmaliaAudioPlayerService::class.java))
        startApp()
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
}
