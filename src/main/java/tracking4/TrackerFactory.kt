package tracking4

import device.DeviceTypeProvider

/** What the tracking manager builds its trackers with: the device type provider, made on first use. */
class TrackerFactory {
    val deviceTypeProviderHolder = lazy { DeviceTypeProvider() }
}
