package be.pellatix.tracking

import androidx.annotation.Keep
import tagmanager2.ValueProvider

/**
 * This transmitter object will receive Object events objects and will process them according to
 * the behavior specified in the [getValue] function.
 * @IgnoreWarnings
 */
@Keep
public open class SerialisedObjectEventsTransmitter : ValueProvider {

    /**
     * Serialisation is handled entirely by a delegate owned by this instance.
     */
    private val delegate = be.pellatix.tracking.googletagmanager.SerialisedObjectEventsTransmitter()

    /**
     * Delegates directly, without any filtering or changes to the map.
     */
    override fun getValue(data: Map<String, Any>): String {
        return delegate.getValue(data)
    }
}
