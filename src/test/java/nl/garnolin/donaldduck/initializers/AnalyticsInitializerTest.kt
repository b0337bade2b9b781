package nl.garnolin.donaldduck.initializers

import android.content.Intent
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import be.pellatix.tracking.config.InitConfigCache
import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.tracking.config.InitConfigModel
import be.pellatix.tracking.config.InitConfigRequest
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
import java.io.File
import stubs.consent.TrackingConfigServer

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
}
