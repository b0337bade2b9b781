package be.pellatix.tracking.googletagmanager

import androidx.annotation.Keep
import jsonutil.toJsonElement
import mo.r_2
import tagmanager2.b_2

@Keep
open class SerialisedArrayEventsTransmitter : b_2 {
    /**
     * Writes a JSON array of the values only; the keys are dropped, and each value is converted on
     * its own.
     */
    override fun getValue(
        data: Map<String, Any>,
    ): String = computeArray(data).toJsonElement().toString()

    private fun computeArray(data: Map<String, Any>): ArrayList<Any?> {
        val output = arrayListOf<Any?>()
        r_2.h1(data.keys).forEach {
            output.add(data[it].toJsonElement())
        }
        return output
    }
}
