package tracking2

import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import android.content.Intent
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.di.AppComponent2
import be.pellatix.tracking.config.InitConfig
import be.pellatix.tracking.config.InitConfig.Snowplow
import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.tracking.config.InitConfigType
import be.pellatix.tracking.googletagmanager.TrackingEventsTransmitter
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.presentation.onboarding.startup.StartupActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.consent.CollectorServer
import stubs.consent.TrackingConfigServer

/**
 * The tracking SDK that the app's start makes, from its environment's config with a Snowplow
 * section: the Tag Manager's transmitter (which the container makes by its class name) sends page
 * views and events to the collector that the config names, with the consent that the app keeps.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingManagerTest {
    private val server = TrackingConfigServer()
    private val collector = CollectorServer()

    @After fun stop() {
        for (environment in listOf("acceptance", "production")) System.clearProperty("trackingsdk.$environment.baseUrl")
        server.close()
        collector.close()
        forgetAppProcess()
    }

    @Test
    fun tagManagerEventsAndPageViewsReachTheCollector() {
        for (environment in listOf("acceptance", "production")) System.setProperty("trackingsdk.$environment.baseUrl", server.baseUrl)
        InitConfigHandler.INSTANCE = null
        val snowplow = Snowplow(
            "app", collector.endpoint, InitConfig.DefaultValues("url", "title", "general", "click"),
            InitConfig.TrackerConfiguration("dd-android", true, true, true, false, true, false, false, false, false, false, false, true),
            null, InitConfig.SessionConfig(30, 30),
            InitConfig.Schema("iglu:user", "iglu:custom", "iglu:screen", "iglu:error", "iglu:sdk", "iglu:consent", "iglu:piped", "iglu:ab"),
            "json", false,
        )
        server.configs["donaldduck"] = """{"initConfig": ${Json.encodeToString(InitConfig.serializer(), InitConfig(snowplow = snowplow))}}"""
        val app = RuntimeEnvironment.getApplication() as DonaldDuckApp
        runBlocking {
            (app.generatedComponent() as AppComponent2).preferencesStorage.get()
                .put(stringSetPreferencesKey("EU_ACCEPTED_CONSENTS"), setOf("639892754dc4db0497a5e12a"))
        }
        startAppProcess()
        // As the launcher's screen brings the process to the foreground, the SDK fetches its config.
        val launcher = Robolectric.buildActivity(StartupActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        waitFor { InitConfigHandler.INSTANCE?.takeIf { it.initConfigType.value == InitConfigType.REMOTE } }

        // The parameters as the Tag Manager container hands them to the transmitter: text, quoted or "undefined".
        val transmitter = TrackingEventsTransmitter()
        transmitter.execute(mapOf("method" to "screen_view", "screen_name" to "home"))
        transmitter.execute(mapOf("method" to "event", "setCategory" to "\"reader\"", "setAction" to "open", "setLabel" to "undefined"))

        val events = waitFor { collector.events.filter { it["e"] in setOf("pv", "se") }.takeIf { it.size >= 2 } }
        assertEquals(listOf("pv" to "home", "se" to "reader"), events.map { it["e"] to (it["page"] ?: it["se_ca"]) })
        assertEquals(null, events[1]["se_la"])
        // The structured event carries its contexts: the consent (the app's: analytics alone) and the SDK's.
        val contexts = JSONObject(events[1].getValue("co")).getJSONArray("data")
        assertEquals(listOf("iglu:consent", "iglu:sdk"), (0 until contexts.length()).map { contexts.getJSONObject(it).getString("schema") })
        val consent = contexts.getJSONObject(0).getJSONObject("data")
        assertEquals(true to false, consent.getBoolean("is_analytics") to consent.getBoolean("is_marketing"))
        launcher.pause().stop().destroy()
    }
}
