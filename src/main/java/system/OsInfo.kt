package system

/** The device's operating system version, e.g. "15". */
data class OsInfo(val version: String)
