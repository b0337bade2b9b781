package app.ui

import android.content.Context
import app.compat.CompatHelper
import app.compat.CompatInstance
import app.compat.VersionSource
import app.version.AppVersion
import core.time.TimeUnitType
import core.time.TimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatDateAsInt(pattern: String, date: Date): Int {
    // Locale.ROOT keeps digits ASCII so toInt can parse them; a pattern yielding non-digits such
    // as separators makes toInt throw.
    val formatted = SimpleDateFormat(pattern, Locale.ROOT).format(date)
    return formatted.toInt()
}

fun getInstance(context: Context): CompatInstance {
    if (CompatInstance.instance == null) {
        val lock = CompatInstance.lock
        lock.lock()
        try {
            // Checked again under the lock so only one thread creates the instance.
            if (CompatInstance.instance == null) {
                // Any failure while probing leaves the helper unset.
                val compatHelper = try {
                    VersionSource.current()?.let { ver ->
                        if (ver.number.value >= AppVersion.MINIMUM.number.value) {
                            CompatHelper(context).let { if (it.isSupported) it else null }
                        } else null
                    }
                } catch (t: Throwable) {
                    null
                }
                CompatInstance.instance = CompatInstance(compatHelper)
            }
        } finally {
            lock.unlock()
        }
    }
    return CompatInstance.instance!!
}

fun getMinutesPartLong(value: Long): Long {
    // For 3725 seconds: 3725 % 3600 = 125, 125 / 60 = 2 minutes.
    return TimeUtils.toLong(value, TimeUnitType.SECONDS) % 3600 / 60
}

fun getSecondsPartLong(value: Long): Long {
    // For 3725 seconds this gives 5.
    return TimeUtils.toLong(value, TimeUnitType.SECONDS) % 60
}
