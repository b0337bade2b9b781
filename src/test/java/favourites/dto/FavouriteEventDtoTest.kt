package favourites.dto

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/** A show's favourite event is stamped in UTC (its literal Z), whatever the device's zone, and sent with show_id. */
class FavouriteEventDtoTest {
    @Test
    fun eventsAreStampedInUtc() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"))
        try {
            val event = FavouriteEventDto.showFavourited("show-1")
            val json = Json.encodeToJsonElement(FavouriteEventDto.serializer(), event).jsonObject["event"]!!.jsonObject
            assertEquals("show_favourited", json["type"]!!.jsonPrimitive.content)
            assertEquals("show-1", json["payload"]!!.jsonObject["show_id"]!!.jsonPrimitive.content)
            val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }
            val stamped = utc.parse(json["timestamp"]!!.jsonPrimitive.content)!!.time
            assertTrue(abs(System.currentTimeMillis() - stamped) < 60_000)
            assertEquals("show_unfavourited", FavouriteEventDto.showUnfavourited("show-1").event.type)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
