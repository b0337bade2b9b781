package tracking2

import android.content.Intent
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.tracking.config.InitConfigType
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.presentation.onboarding.startup.StartupActivity
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubs.consent.CollectorServer
import stubs.consent.TrackingConfigServer
import tagmanager2.CustomEvaluatorProxy
import tagmanager2.CustomEvaluatorStub

/**
 * The tracking SDK that the app's start makes takes its Snowplow settings from its environment's config server;
 * the Tag Manager's events (its container calls the transmitter by class name through the app's
 * evaluator binder) reach the collector that the config names, with the consent the app keeps,
 * which the container's consent providers read.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingManagerTest {
    private val configServer = TrackingConfigServer()
    private val collector = CollectorServer()
    private val environments = listOf("acceptance", "production")

    @After fun stop() {
        for (environment in environments) System.clearProperty("trackingsdk.$environment.baseUrl")
        configServer.close()
        collector.close()
        forgetAppProcess()
    }

    /** Starts the app with the config server's Snowplow settings, as far as the SDK's remote tracker; gives the launcher. */
    private fun startTracking(): ActivityController<StartupActivity> {
        // A build that is not debuggable takes the production environment's config (the acceptance
        // host here is one that has no config to give).
        System.setProperty("trackingsdk.production.baseUrl", configServer.baseUrl)
        System.setProperty("trackingsdk.acceptance.baseUrl", collector.endpoint)
        configServer.configs["donaldduck"] = """{"initConfig": {"snowplow": {"namespace": "app", "endpoint": "${collector.endpoint}",
            "defaultValues": {"pageUrl": "url", "pageTitle": "title", "eventCategory": "general", "eventAction": "click"},
            "trackerConfiguration": {"appIdAndroid": "dd-android", "applicationContext": false, "sessionContext": false,
              "platformContext": false, "geoLocationContext": false, "screenContext": false, "base64Encoding": false,
              "lifecycleAutotracking": false, "screenViewAutotracking": false, "exceptionAutotracking": false,
              "installAutotracking": false, "deepLinkContext": false},
            "sessionConfig": {"foregroundTimeoutMinutes": 30, "backgroundTimeoutMinutes": 30},
            "schema": {"userContext": "iglu:user", "customData": "iglu:custom", "screenViewId": "iglu:screen", "trackingError": "iglu:error",
              "trackingSdk": "iglu:sdk", "jsonConsent": "iglu:consent", "pipedConsent": "iglu:piped", "abTestContext": "iglu:ab"},
            "consentStructure": "json", "emitABTestContexts": false}}}"""
        runBlocking {
            (ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2).preferencesStorage.get()
                .put(stringSetPreferencesKey("EU_ACCEPTED_CONSENTS"), setOf("639892754dc4db0497a5e12a"))
        }
        startAppProcess()
        // As the launcher's screen brings the process to the foreground, the SDK fetches its config.
        val launcher = Robolectric.buildActivity(StartupActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        waitFor { InitConfigHandler.INSTANCE?.takeIf { it.initConfigType.value == InitConfigType.REMOTE && it.consentManager.trackingConsent?.analytics == true }?.trackingSDK?.tracker }
        return launcher
    }

    @Test
    fun tagManagerEventsAndPageViewsReachTheCollector() {
        val launcher = startTracking()
        // The parameters as the container hands them to the transmitter: text, quoted or "undefined".
        val tagManager = CustomEvaluatorProxy(CustomEvaluatorStub())
        val transmitter = "be.pellatix.tracking.googletagmanager.TrackingEventsTransmitter"
        tagManager.executeAction(transmitter, hashMapOf("method" to "screen_view", "screen_name" to "home"))
        // A context of the container's own is serialised by the context transmitter, under a key that ends in "Context".
        val page = tagManager.evaluate("be.pellatix.tracking.SerialisedContextEventsTransmitter", hashMapOf("schema" to "iglu:page", "section" to "comics"))
        tagManager.executeAction(transmitter, hashMapOf("method" to "event", "setCategory" to "\"reader\"", "setAction" to "open", "setLabel" to "undefined", "pageContext" to page))

        waitFor { true.takeIf { collector.events.size >= 2 } }
        assertEquals(listOf("pv" to "home", "se" to "reader"), collector.events.map { it["e"] to (it["page"] ?: it["se_ca"]) })
        assertEquals(null, collector.events[1]["se_la"])
        // The structured event carries its contexts: the container's, the consent the app keeps and the SDK's.
        val contexts = JSONObject(collector.events[1].getValue("co")).getJSONArray("data")
        assertEquals(listOf("iglu:page", "iglu:consent", "iglu:sdk"), (0 until contexts.length()).map { contexts.getJSONObject(it).getString("schema") })
        assertEquals("comics", contexts.getJSONObject(0).getJSONObject("data").getString("section"))
        assertEquals(listOf(true, false), contexts.getJSONObject(1).getJSONObject("data").let { listOf(it.getBoolean("has_given_consent"), it.getBoolean("is_marketing")) })
        // The container reads that consent through the consent providers.
        val consent = listOf("TrackingConsentProvider" to "has_given_consent", "CustomPurposeConsentProvider" to "is_marketing", "CustomPermissionConsentProvider" to "has_given_consent")
            .map { (provider, name) -> tagManager.evaluate("be.pellatix.tracking.googletagmanager.$provider", hashMapOf("name" to name)) }
        assertEquals(listOf("true", "false", "true"), consent)
        launcher.pause().stop().destroy()
    }

    /** A structured event's user id (gigyaId) goes as the user context, first of its contexts. */
    @Test
    fun aStructuredEventCarriesItsUserContext() {
        val launcher = startTracking()
        CustomEvaluatorProxy(CustomEvaluatorStub()).executeAction("be.pellatix.tracking.googletagmanager.TrackingEventsTransmitter",
            hashMapOf("method" to "event", "setCategory" to "reader", "gigyaId" to "duck-1"))

        val context = JSONObject(waitFor { collector.events.firstOrNull() }.getValue("co")).getJSONArray("data").getJSONObject(0)
        assertEquals("iglu:user" to "duck-1", context.getString("schema") to context.getJSONObject("data").optString("gigyaId"))
        launcher.pause().stop().destroy()
    }
}
