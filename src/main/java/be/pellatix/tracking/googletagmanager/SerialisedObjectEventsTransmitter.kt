/*
 * Serialises the whole parameter map, keys and values, into a JSON object string.
 */
package be.pellatix.tracking.googletagmanager

import androidx.annotation.Keep
import jsonutil.toJsonElement
import tagmanager2.ValueProvider

@Keep
open class SerialisedObjectEventsTransmitter : ValueProvider {
    override fun getValue(
        data: Map<String, Any>,
    ): String = data.toJsonElement().toString()
}
