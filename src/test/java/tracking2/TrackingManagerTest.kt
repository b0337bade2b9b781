package tracking2

import nl.garnolin.donaldduck.run.waitFor
import app.appset.AppSetIdFetcher
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.config.InitConfigType
import be.pellatix.tracking.config.TrackingConfig.Snowplow
import be.pellatix.tracking.googletagmanager.TrackingEventsTransmitter
import consent.ConsentManager
import be.pellatix.tracking.base.model.TrackingConsent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.consent.CollectorServer

@RunWith(RobolectricTestRunner::class)
class TrackingManagerTest {
    @Test
    fun tagManagerEventsAndPageViewsReachTheCollector() = CollectorServer().use { collector ->
        val context = RuntimeEnvironment.getApplication()
        val config = Snowplow(
            "app", collector.endpoint, Snowplow.DefaultValues("url", "title", "general", "click", null, null, null),
            Snowplow.TrackerConfiguration("dd-android", true, true, true, false, true, false, true, true, true, true, true, true),
            null, Snowplow.SessionConfig(30, 30),
            Snowplow.Schema("iglu:user", "iglu:custom", "iglu:screen", "iglu:error", "iglu:sdk", "iglu:consent", "iglu:piped", "iglu:ab"),
            "json", false,
        )
        val responses = mutableListOf<TrackingResponse>()
        val listener = object : ActionContinuation { override fun onResponse(response: TrackingResponse) { responses += response } }
        val consent = ConsentManager(listener).apply {
            trackingConsent = TrackingConsent(false, false, true, false, true, true, false, false, false)
        }
        val manager = TrackingManager.create(
            context, listOf(config), listener, AppSetIdFetcher(context), null, consent, InitConfigType.SHIPPED,
        )

        // The parameters as the Tag Manager container hands them to the transmitter: text, quoted or "undefined".
        val transmitter = TrackingEventsTransmitter(trackingSDK = manager)
        transmitter.execute(mapOf("method" to "screen_view", "screen_name" to "home"))
        transmitter.execute(mapOf("method" to "event", "setCategory" to "\"reader\"", "setAction" to "open", "setLabel" to "undefined"))

        waitFor { true.takeIf { collector.events.size >= 2 } }
        assertEquals(listOf("pv" to "home", "se" to "reader"), collector.events.map { it["e"] to (it["page"] ?: it["se_ca"]) })
        assertEquals(null, collector.events[1]["se_la"])
        // The structured event carries its contexts: the consent (as given) and the SDK's.
        val contexts = JSONObject(collector.events[1].getValue("co")).getJSONArray("data")
        assertEquals(listOf("iglu:consent", "iglu:sdk"), (0 until contexts.length()).map { contexts.getJSONObject(it).getString("schema") })
        assertEquals(true, contexts.getJSONObject(0).getJSONObject("data").getBoolean("is_marketing"))
        assertEquals(listOf(TrackingResponse.Info.PageViewTracked, TrackingResponse.Info.StructuredEventTracked), responses)
    }
}
