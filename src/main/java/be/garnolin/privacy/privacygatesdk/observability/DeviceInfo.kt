/*
 * Holds the API level, OS version and device strings describing this device.
 */
package be.garnolin.privacy.privacygatesdk.observability

internal data class DeviceInfo(val androidApiLevel: String, val mobileOsVersion: String, val device: String)
