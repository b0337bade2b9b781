package nl.garnolin.donaldduck.analytics.snowplow

import X4.EventTransmitter
import androidx.annotation.Keep
import com.pellatix.snowplow.PageView
import com.pellatix.snowplow.SnowplowHolder
import com.pellatix.snowplow.StructuredEvent
import v8.SelfDescribingJson

@Keep
internal class SnowplowEventTransmitter : EventTransmitter {

    override fun execute(map: Map<String, Any?>) {
        val cleanedEvent = map.mapValues { value -> value.value ?: "" } // converts null values to empty string

        // With no client registered, the event is dropped without any error.
        val snowplowClient = SnowplowHolder.client

        if (snowplowClient != null) { // check if a client has been added
            // Only "page_view" and "event" are sent; any other method, including a missing one, is
            // ignored.
            val method = cleanedEvent["method"]
            val isPageView = method == "page_view" // TODO constant?
            val tracker = snowplowClient.tracker

            if (isPageView) {
                // A non-string value falls back to ""; nulls were already replaced by "" above.
                val urlName = cleanedEvent["url_name"] as? String ?: ""
                val screenName = cleanedEvent["screen_name"] as? String ?: ""

                val pageView = PageView(screenName)
                pageView.name = urlName
                // The whole event map, including the method key, goes along as one context.
                val extraData =
                    SelfDescribingJson("iglu:nl.pellatix/custom_data/jsonschema/1-0-9", cleanedEvent) // TODO wip
                // TODO get schema from environment
                pageView.contexts.addAll(listOf(extraData))
                tracker.emitter.track(pageView)
            } else if (method == "event") { // events
                // The event is split into at most two contexts: one holding only gigya_id, one
                // holding every other key.
                val structuredData = ArrayList<SelfDescribingJson>()
                // all data with key "gigya_id" should be sent as separate data
                val gigyaData =
                    cleanedEvent.filterKeys { entry -> entry == "gigya_id" } // TODO filter all gigya data or just keys which are actually gigya keys?
                if (gigyaData.isNotEmpty()) { // only add the expected context if there is data with content
                    structuredData.add(
                        SelfDescribingJson(
                            "iglu:nl.pellatix/custom_data/jsonschema/1-0-9",
                            gigyaData
                        )
                    )
                }
                // all other data should be sent as separate data
                val otherData =
                    cleanedEvent.filterKeys { entry -> entry != "gigya_id" }
                if (otherData.isNotEmpty()) { // only add the expected context if there is data with content
                    structuredData.add(
                        SelfDescribingJson(
                            "iglu:nl.pellatix/custom_data/jsonschema/1-0-9",
                            otherData
                        )
                    )
                }
                // The defaults apply only when a key is missing. A key sent with null was turned
                // into "" above, so {"setCategory": null} gives category "", not "IDs".
                val structuredEvent = StructuredEvent(
                    (cleanedEvent["setCategory"] ?: "IDs").toString(),
                    (cleanedEvent["setAction"] ?: "AutoEvent").toString()
                )
                structuredEvent.label = (cleanedEvent["setLabel"] ?: "Gigya ID").toString()
                structuredEvent.contexts.addAll(structuredData)
                tracker.emitter.track(structuredEvent)
            }
        }
    }
}
