package tracking4

import nl.garnolin.donaldduck.run.waitFor
import app.device.DeviceContext
import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.config.TrackingConfig.Snowplow
import consent.ConsentManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.consent.CollectorServer
import tracking.events.StructuredEvent
import tracking2.ActionContinuation

@RunWith(RobolectricTestRunner::class)
class SnowplowTrackerTest {
    @Test
    fun aStructuredEventReachesTheCollectorWithItsContexts() = CollectorServer().use { collector ->
        val config = Snowplow(
            "app", collector.endpoint, Snowplow.DefaultValues("url", "title", "general", "click", null, null, null),
            Snowplow.TrackerConfiguration("dd-android", true, true, true, false, true, false, true, true, true, true, true, true),
            null, Snowplow.SessionConfig(30, 30),
            Snowplow.Schema("iglu:user", "iglu:custom", "iglu:screen", "iglu:error", "iglu:sdk", "iglu:consent", "iglu:piped", "iglu:ab"),
            "json", false,
        )
        // The network and tracker configurations as the tracking manager builds them from the config.
        val network = el.e_2().apply { F = config.endpoint; H = il.g_2.HTTP }
        val trackerConfiguration = el.i_2().apply { E = config.trackerConfiguration.appIdAndroid; G = false }
        val provider = bl.k(RuntimeEnvironment.getApplication(), config.namespace, network, listOf(trackerConfiguration))
        val consent = ConsentManager(null).apply {
            trackingConsent = TrackingConsent(false, false, true, false, true, true, false, false, false)
        }
        val responses = mutableListOf<TrackingResponse>()
        val tracker = SnowplowTracker(
            bl.o_2(5, provider), config, consent, DeviceContext("shipped", "1.0", "phone", "15", "ANDROID"), null,
            object : ActionContinuation { override fun onResponse(response: TrackingResponse) { responses += response } },
        )

        val event = StructuredEvent(mapOf("method" to "event", "setCategory" to "reader", "setLabel" to "comic-1"), config)
        val payload = hl.i_2(event.category, event.action).apply { d = event.label }
        payload.a(tracker.createContexts(event))
        tracker.track(payload, TrackingResponse.Info.StructuredEventTracked)

        waitFor { collector.events.takeIf { it.isNotEmpty() } }
        val sent = collector.events.single()
        assertEquals(listOf("se", "reader", "click", "comic-1", "dd-android"), listOf("e", "se_ca", "se_ac", "se_la", "aid").map { sent[it] })
        val contexts = JSONObject(sent.getValue("co")).getJSONArray("data")
        assertEquals(listOf("iglu:consent", "iglu:sdk"), (0 until contexts.length()).map { contexts.getJSONObject(it).getString("schema") })
        assertEquals(true, contexts.getJSONObject(0).getJSONObject("data").getBoolean("is_marketing"))
        assertEquals(listOf(TrackingResponse.Info.StructuredEventTracked), responses)
    }
}
