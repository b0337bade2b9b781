package nl.garnolin.donaldduck.initializers

import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import be.pellatix.tracking.config.InitConfigHandler
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.consent.TrackingConfigServer

/**
 * The app's start starts the tracking SDK (AnalyticsInitializer, App Startup) with the consent
 * the app keeps: here the cookie screen's choice of analytics alone.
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
        // An SDK of an earlier test's process is gone in a new one.
        InitConfigHandler.INSTANCE = null
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        runBlocking {
            (app.generatedComponent() as AppComponent2).preferencesStorage.get()
                .put(stringSetPreferencesKey("EU_ACCEPTED_CONSENTS"), setOf("639892754dc4db0497a5e12a"))
        }

        startAppProcess()

        val consent = waitFor { InitConfigHandler.INSTANCE?.consentManager?.trackingConsent }
        assertEquals(listOf(true, false, false, false), listOf(consent.analytics, consent.functional, consent.marketing, consent.personalisation))
    }
}
