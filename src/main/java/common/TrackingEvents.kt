package common

import tracking.TrackingType

/**
 * An event by [name] with its [parameters], of a [type], as the audio pages send them
 * (CurrentAudioActionHandler's share).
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
