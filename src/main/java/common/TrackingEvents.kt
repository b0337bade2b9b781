package common

import tracking.TrackingType

/**
 * Held nowhere in the first commit; written from the audio pages' event lines
 * (CurrentAudioActionHandler's share): an event by [name] with its [parameters], of a [type].
 */
data class TrackingEvent(val name: String, val parameters: Map<String, String>, val type: TrackingType)

fun createTrackingEvent(name: String, parameters: Map<String, String>, type: TrackingType) =
    TrackingEvent(name, parameters, type)

/** What tracks the events. */
fun interface TrackingClient {
    fun track(event: TrackingEvent)
}

/** Whether the device is a tablet, as the events' default parameters tell it. */
class DeviceInfo(val isTablet: Boolean)

/** Gives the events' device info; while none is set the events go without default parameters. */
var deviceInfoProvider: (() -> DeviceInfo?)? = null
