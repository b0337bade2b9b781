/*
 * Forwards each message to the shared log sink instance, always passing 4 and null alongside it.
 */
package app.logging

import logsink.LogSink

object Logger2 {
    fun log(message: String) {
        LogSink.instance.log(message, 4, null)
    }
}
