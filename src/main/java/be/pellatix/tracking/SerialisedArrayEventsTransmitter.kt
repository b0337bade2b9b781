package be.pellatix.tracking

import androidx.annotation.Keep
import tagmanager2.ValueProvider

/**
 * This transmitter object will receive Array events objects and will process them according to
 * the behavior specified in the [getValue] function.
 * @suppress - To be excluded from documentation
 */
@Keep
public open class SerialisedArrayEventsTransmitter : ValueProvider {

    /**
     * Each instance owns its own delegate. All serialisation happens there, and this class only
     * keeps the name and type the tag manager resolves.
     */
    private val delegate = be.pellatix.tracking.googletagmanager.SerialisedArrayEventsTransmitter()

    /**
     * Processes the events by handing them to the Google Tag Manager implementation.
     * @param data [Map<String, Any>] - This is the object with all the parameters for the
     *  custom event that initiated this process.
     * @return [String] - The value serialised from the events provided in the [data]
     */
    public override fun getValue(data: Map<String, Any>): String {
        // The delegate's string is returned unchanged.
        return delegate.getValue(data)
    }
}
