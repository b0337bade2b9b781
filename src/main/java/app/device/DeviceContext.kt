/*
 * Holds the config type, app version, device type, system version and OS type. The generated
 * equals compares only these five, while the hashCode and toString overrides also include a fixed
 * private SDK version string.
 */
package app.device

data class DeviceContext(
    val configType: String,
    val currentAppVersion: String,
    val deviceType: String,
    val systemVersion: String,
    val osType: String
) {
    /**
     * This value is the same for every instance, so two instances that equals treats as equal
     * still get the same hash.
     */
    private val currentSdkVersion: String = "5.11.11"

    // The SDK version takes part in hashCode and toString in its place after currentAppVersion.
    override fun hashCode(): Int {
        var result = configType.hashCode()
        result = 31 * result + currentAppVersion.hashCode()
        result = 31 * result + currentSdkVersion.hashCode()
        result = 31 * result + deviceType.hashCode()
        result = 31 * result + systemVersion.hashCode()
        result = 31 * result + osType.hashCode()
        return result
    }

    override fun toString(): String =
        "DeviceContext(configType=$configType, currentAppVersion=$currentAppVersion, " +
            "currentSdkVersion=$currentSdkVersion, deviceType=$deviceType, " +
            "systemVersion=$systemVersion, osType=$osType)"
}
