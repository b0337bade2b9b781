/*
 * Assembles the device metadata sent when fetching the init config. It combines a fixed SDK
 * version string, the app's version name from the package manager, and the OS version, platform id
 * and device type from the given DeviceTypeProvider.
 */
package be.pellatix.tracking.config

import android.content.Context
import app.appset.AppVersionProvider
import app.appset.SdkVersionProvider
import system.OsInfo
import device.DeviceTypeProvider

/**
 * Class to help build requests to send when getting the [InitConfig] from a remote endpoint.
 */

internal object InitConfigRequestBuilder {
    fun build(
        context: Context,
        deviceInfo: DeviceTypeProvider,
        sdkVersionProvider: SdkVersionProvider = SdkVersionProvider,
        appVersionProvider: AppVersionProvider = AppVersionProvider,
    ): InitConfigRequest {
        // A null versionName becomes an empty string, and the cast of osInfo.value to OsInfo
        // throws if it holds another type.
        return InitConfigRequest(
            sdkVersion = "5.11.11",
            appVersion = context.packageManager.getPackageInfo(context.packageName, 0)?.versionName ?: "",
            osVersion = (deviceInfo.osInfo.value as OsInfo).version,
            os = deviceInfo.platformId,
            deviceType = deviceInfo.getDeviceType(context)
        )
    }
}
