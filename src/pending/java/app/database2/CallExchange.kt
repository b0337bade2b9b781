/*
 * Holds either one HTTP exchange, built from a call, a connection finder and a codec, or database
 * open settings, with both constructors filling the same three untyped fields. The HTTP methods
 * read response headers through the codec, report I/O failures to the codec's carrier, and end the
 * exchange by passing completion flags to the call.
 */
package app.database2

import android.content.Context
import codec.HttpCodec
import http.ResponseBuilder
import java.io.IOException
import net.jalvovia.ConnectionFinder
import net.jalvovia.HttpCall
import net.jalvovia.PooledConnection

class CallExchange {
    @JvmField val delegate: Any?
    @JvmField val finder: Any?
    @JvmField val context: Any?
    @JvmField var writeAheadEnabled: Boolean = false
    @JvmField var failed: Boolean = false

    constructor(delegate: HttpCall, finder: ConnectionFinder, context: HttpCodec) {
        this.delegate = delegate
        this.finder = finder
        this.context = context
    }

    constructor(context: Context, name: String?, callback: DatabaseCallback, writeAheadEnabled: Boolean, failed: Boolean) {
        this.delegate = context
        this.finder = name
        this.context = callback
        this.writeAheadEnabled = writeAheadEnabled
        this.failed = failed
    }

    /**
     * Every method below casts the fields to HTTP types, so it must only be called on an instance
     * from the first constructor; otherwise the cast throws ClassCastException.
     */
    @Throws(IOException::class)
    fun findExchange(b: Boolean): ResponseBuilder? {
        try {
            val exchange = (context as HttpCodec).readResponseHeaders(b)
            exchange?.exchange = this
            return exchange
        } catch (e: IOException) {
            reportFailure(e)
            // The failure is recorded before rethrowing, so failed is already true when the caller
            // sees the exception.
            throw e
        }
    }

    fun reportFailure(e: IOException?) {
        failed = true
        (context as HttpCodec).carrier().trackFailure(delegate as HttpCall, e)
    }

    fun getTunnelConnection(): PooledConnection {
        val carrier = (context as HttpCodec).carrier()
        val connection = carrier as? PooledConnection
        return connection ?: throw IllegalStateException("no connection for CONNECT tunnels")
    }

    companion object {
        @JvmStatic
        fun endExchange(exchange: CallExchange, e: IOException?, flags: Int): IOException? {
            // A set bit means not complete: flags 0 makes both true, 2 leaves only the response
            // complete, and 6 makes neither complete.
            val requestComplete = (flags and 2) == 0
            val responseComplete = (flags and 4) == 0
            val realCall: HttpCall = exchange.delegate as HttpCall

            if (e != null) {
                exchange.reportFailure(e)
            }

            val ioException: IOException? = realCall.messageDone(exchange, responseComplete, requestComplete, e)

            return ioException
        }
    }
}
