/*
 * Builds one DeviceInfo from Build values, joining release and patch by a dot, and manufacturer
 * and model by a space.
 */
@file:JvmName("DeviceInfoKt")

package be.garnolin.privacy.privacygatesdk.observability

import android.os.Build

internal val deviceInfo = DeviceInfo(
    androidApiLevel = Build.VERSION.SDK_INT.toString(),
    mobileOsVersion = "${Build.VERSION.RELEASE}.${Build.VERSION.SECURITY_PATCH}",
    device = "${Build.MANUFACTURER} ${Build.MODEL}",
)
