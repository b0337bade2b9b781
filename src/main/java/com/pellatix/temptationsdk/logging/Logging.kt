package com.pellatix.temptationsdk.logging

import android.util.Log

enum class LogLevel { Debug, Info, Warning, Error }

/**
 * The SDK's log: off until the app enables it; messages go to the [logger] set (Android's log by
 * default).
 */
object Logging {
    fun interface Logger {
        fun log(tag: String, message: String, throwable: Throwable?, level: LogLevel)
    }

    var isLoggingEnabled = false
    var isDebugLoggingEnabled = false

    var logger: Logger? = Logger { tag, message, throwable, level ->
        when (level) {
            LogLevel.Debug -> Log.d(tag, message, throwable)
            LogLevel.Info -> Log.i(tag, message, throwable)
            LogLevel.Warning -> Log.w(tag, message, throwable)
            LogLevel.Error -> Log.e(tag, message, throwable)
        }
    }

    fun log(logger: Logger, tag: String, message: String, throwable: Throwable?, level: LogLevel) =
        logger.log(tag, message, throwable, level)
}
