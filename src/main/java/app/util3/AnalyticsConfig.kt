package app.util3

/** The list events' name of the events' device info provider (common.deviceInfoProvider). */
object AnalyticsConfig {
    val tabletInfoProvider get() = common.deviceInfoProvider
}
