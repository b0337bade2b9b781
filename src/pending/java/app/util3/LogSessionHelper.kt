package app.util3

import app.flow.i_2
import app.flow.j1_2
import app.flow.s_2
import app.executors.g_2
import java.util.logging.Level
import java.util.logging.LogRecord

object LogSessionHelper {
    lateinit var sharedSessionRepository: j1_2

    @JvmStatic
    fun LogRecord.toSyslogSeverity(): Int =
        when {
            // Levels above INFO map to 5, INFO to 4, and all lower levels to 3.
            level.intValue() > Level.INFO.intValue() -> 5
            level.intValue() == Level.INFO.intValue() -> 4
            else -> 3
        }

    /** Resolves the shared session repository once and calls its b() while its i flag is set; exceptions are ignored. */
    @JvmStatic
    fun flushSharedSession() {
        try {
            // Resolved on the first call only and reused after that.
            if (!::sharedSessionRepository.isInitialized) {
                val injectedSession = g_2.c().b(s_2::class.java) as i_2
                sharedSessionRepository = injectedSession.o.get() as j1_2
            }

            if (sharedSessionRepository.i) {
                sharedSessionRepository.b()
            }
        } catch (e: Exception) {
        }
    }
}
