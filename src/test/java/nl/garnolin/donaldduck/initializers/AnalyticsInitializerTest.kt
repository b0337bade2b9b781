package nl.garnolin.donaldduck.initializers

import android.content.Intent
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.config.Environment
import be.pellatix.tracking.config.InitConfigCache
import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.tracking.config.InitConfigModel
import be.pellatix.tracking.config.InitConfigRequest
import be.pellatix.tracking.config.InitConfigType
import be.pellatix.tracking.config.Platform
import kotlinx.serialization.json.Json
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import nl.garnolin.donaldduck.presentation.onboarding.startup.StartupActivity
import org.robolectric.RobolectricTestRunner
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import stubs.consent.TrackingConfigServer
import tracking2.ActionContinuation

/**
 * The app's start starts the tracking SDK (AnalyticsInitializer, App Startup) with the consent
 * the app keeps: here the cookie screen's choice of analytics alone. The SDK asks the tracking
 * config server for the app's platform's config (its request names the SDK, the OS and the device
 * kind) and keeps the answer in its cache.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsInitializerTest {
    private val server = TrackingConfigServer()

    @After fun stop() {
        for (environment in listOf("acceptance", "production")) System.clearProperty("trackingsdk.$environment.baseUrl")
        server.close()
        forgetAppProcess()
    }

    @Test
    fun theTrackingSdkStartsWithTheKeptConsent() {
        for (environment in listOf("acceptance", "production")) System.setProperty("trackingsdk.$environment.baseUrl", server.baseUrl)
        server.configs["donaldduck"] = """{"initConfig": {"gtm": {"containerFile": "GTM-DUCK.json"}}}"""
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        runBlocking {
            (app.generatedComponent() as AppComponent2).preferencesStorage.get()
                .put(stringSetPreferencesKey("EU_ACCEPTED_CONSENTS"), setOf("639892754dc4db0497a5e12a"))
        }

        startAppProcess()

        val consent = waitFor { InitConfigHandler.INSTANCE?.consentManager?.trackingConsent }
        assertEquals(listOf(true, false, false, false), listOf(consent.analytics, consent.functional, consent.marketing, consent.personalisation))

        // As the launcher's screen brings the process to the foreground, the SDK fetches its config.
        val launcher = Robolectric.buildActivity(StartupActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        val json = Json { ignoreUnknownKeys = true; isLenient = true }
        val (platform, body) = waitFor({ "process ${androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.currentState}, sdk ${InitConfigHandler.INSTANCE}" }) { server.requests.firstOrNull() }
        val request = json.decodeFromString(InitConfigRequest.serializer(), body)
        assertEquals("donaldduck" to InitConfigRequest("5.11.11", request.appVersion, request.osVersion, "ANDROID", "phone"), platform to request)
        // The SDK writes its cache as it gets the answer: a read of the file while it is still empty
        // or half written fails to decode, and the cache then deletes the file for good. So the
        // cache is read once the file decodes.
        val file = File(app.cacheDir, InitConfigCache.APP_CACHE_PATH + "donaldduck" + InitConfigCache.APP_CACHE_EXTENSION)
        waitFor { runCatching { json.decodeFromString(InitConfigModel.serializer(), file.readText()) }.getOrNull() }
        val cache = InitConfigCache(app, Platform("donaldduck"), null, json)
        assertEquals("GTM-DUCK.json", runBlocking { cache.readFromCache() }?.gtm?.containerFile)
        launcher.pause().stop().destroy()
    }

    /**
     * A config server that keeps the SDK's request open (its answer comes a byte at a time, on and
     * on): the SDK gives up on it at its timeout and starts from its shipped config.
     */
    @Test
    fun theTrackingSdkStartsAtItsTimeoutWhileTheConfigServerIsSlow() {
        val slow = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        slow.createContext("/mobile/") { exchange ->
            exchange.sendResponseHeaders(200, 1_000_000)
            runCatching { repeat(1200) { exchange.responseBody.write(' '.code); exchange.responseBody.flush(); Thread.sleep(100) } }
            exchange.close()
        }
        slow.start()
        System.setProperty("trackingsdk.acceptance.baseUrl", "http://127.0.0.1:${slow.address.port}")
        val responses = CopyOnWriteArrayList<TrackingResponse>()
        val listener = object : ActionContinuation {
            override fun onResponse(response: TrackingResponse) { responses += response }
        }
        val foreground = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        foreground.registry.currentState = Lifecycle.State.STARTED
        try {
            val handler = InitConfigHandler(ApplicationProvider.getApplicationContext(), Platform("donaldduck"), Environment.ACCEPTANCE,
                listener, emptyList(), initConfigTimeout = 500, processLifecycle = foreground.lifecycle)
            waitFor { responses.firstOrNull { it is TrackingResponse.Info.SdkIsInitialised } }
            assertEquals(InitConfigType.SHIPPED, handler.initConfigType.value)
        } finally {
            slow.stop(0)
        }
    }
}
