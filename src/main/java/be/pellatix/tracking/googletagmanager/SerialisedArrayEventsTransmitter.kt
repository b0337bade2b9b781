/*
 * Serialises a parameter map into a JSON array string that holds only the values, ordered by their
 * sorted keys.
 */
package be.pellatix.tracking.googletagmanager

import androidx.annotation.Keep
import jsonutil.toJsonElement
import tagmanager2.ValueProvider

@Keep
open class SerialisedArrayEventsTransmitter : ValueProvider {
    override fun getValue(
        data: Map<String, Any>,
    ): String = computeArray(data).toJsonElement().toString()

    private fun computeArray(data: Map<String, Any>): ArrayList<Any?> {
        val output = arrayListOf<Any?>()
        // Sorting the keys keeps the output order stable, so {"b":2,"a":1} gives [1,2].
        data.keys.sorted().forEach {
            output.add(data[it].toJsonElement())
        }
        return output
    }
}
