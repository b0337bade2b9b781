package be.pellatix.tracking

import androidx.annotation.Keep
import tagmanager2.ValueProvider

/**
 * This transmitter object will receive Context items and will process the items it received according
 * to the behavior specified in the [getValue] function.
 * @IgnoreWarnings
 */
@Keep
public open class SerialisedContextEventsTransmitter : ValueProvider {

    /**
     * A new delegate is created per instance, and nothing is shared between transmitters.
     */
    private val delegate = be.pellatix.tracking.googletagmanager.SerialisedContextEventsTransmitter()

    /**
     * The parameters are passed through unchanged, and the delegate's result is returned as is.
     */
    override fun getValue(parameters: Map<String, Any>): String {
        return delegate.getValue(parameters)
    }
}
