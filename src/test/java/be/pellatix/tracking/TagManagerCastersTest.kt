package be.pellatix.tracking

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tagmanager2.CustomEvaluatorProxy
import tagmanager2.CustomEvaluatorStub
import tracking4.JsonConverter

@RunWith(RobolectricTestRunner::class)
class TagManagerCastersTest {
    private fun read(json: String) = JsonConverter.fromJsonElement(Json.parseToJsonElement(json))

    /** The Tag Manager calls a container's custom variables by class name through the app's evaluator binder. */
    private val evaluator = CustomEvaluatorProxy(CustomEvaluatorStub())
    private fun cast(caster: String, input: Any) =
        evaluator.evaluate("be.pellatix.tracking.googletagmanager.casters.$caster", hashMapOf("input" to input))

    @Test
    fun castValuesInASerialisedEventComeBackTyped() {
        // The container casts each variable and writes the casts into the context's JSON text.
        val context = """{"count": %s, "subscribed": %s, "referrer": %s, "tags": %s, "raw": %s}""".format(
            cast("NumberCasterProvider", "3.0"),
            cast("BooleanCasterProvider", "YES"),
            cast("StringOrNullCasterProvider", " undefined "),
            cast("SingleArrayCasterProvider", "[duck]"),
            cast("JsonStringifyCasterProvider", true),
        )

        assertEquals(
            mapOf("count" to 3, "subscribed" to true, "referrer" to null, "tags" to listOf("duck"), "raw" to "true"),
            read(context),
        )
        assertEquals(mapOf("n" to 1, "list" to listOf(true, "x")), read(evaluator.evaluate("be.pellatix.tracking.SerialisedObjectEventsTransmitter", hashMapOf("n" to 1, "list" to listOf(true, "x")))))
        assertEquals(listOf("b-value", 2), read(evaluator.evaluate("be.pellatix.tracking.SerialisedArrayEventsTransmitter", hashMapOf("z" to 2, "a" to "b-value"))))
        // A name that is no value provider gives no value.
        assertEquals(null, evaluator.evaluate("be.pellatix.tracking.googletagmanager.TrackingEventsTransmitter", hashMapOf<String, Any>()))
    }

    /** A cast number past Int's range, such as a time in milliseconds, keeps its value (mend of JsonConverter.toValue). */
    @Test
    fun aCastTimeInMillisecondsKeepsItsValue() {
        assertEquals(mapOf("time" to 1700000000000L), read("""{"time": %s}""".format(cast("NumberCasterProvider", "1700000000000"))))
    }
}
