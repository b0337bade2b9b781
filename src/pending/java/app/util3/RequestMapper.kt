/*
 * Converts between OkHttp responses and requests and the net.ixrino types, and wraps a reflective
 * Process.isIsolated call; the object holds no state, so its methods can be called in any order.
 */
package app.util3

import android.os.Process
import okhttp3.Request
import okhttp3.Response
import okhttp3.Headers
import net.ixrino.o_2
import net.ixrino.p_2
import net.ixrino.q_2
import net.ixrino.r_2
import kotlin.Pair
import mo.d0_2

object RequestMapper {
    @JvmStatic
    fun Response.toCacheEntry(): q_2 {
        val code = H
        val sentAt = P
        val receivedAt = Q
        // Header names are lowercased before grouping, so "Set-Cookie: a" and "set-cookie: b"
        // become one key "set-cookie" with ["a", "b"], in that order.
        val headers = J.map { it as Pair }.map { (it.E as String).lowercase() to it.F as String }
            .groupBy({ it.first }, { it.second })
        val headerEntry = o_2(d0_2.N(headers))
        val body = K
        val entry = q_2(
            code,
            sentAt,
            receivedAt,
            headerEntry,
            body?.w0()?.let { r_2(it) },
            this
        )
        return entry
    }

    @JvmStatic
    suspend fun p_2.toRequest(): Request {
        val builder = Request.Builder()
        builder.f(a)
        // The request is built without a body.
        builder.d(b, null)
        val headersBuilder = Headers.Builder()
        // Each value is added separately, so a key with two values yields two header lines.
        for ((key, values) in c.a) {
            for (value in values as List<String>) {
                headersBuilder.e(key as String, value)
            }
        }
        builder.c(headersBuilder.f())

        return Request(builder)
    }

    @JvmStatic
    fun isIsolatedProcess(vararg args: ReflectionArg): Any? {
        val types = arrayOfNulls<Class<*>>(args.size)
        val values = arrayOfNulls<Any>(args.size)
        // Any given argument ends in a NullPointerException.
        if (args.isNotEmpty()) {
            throw NullPointerException()
        }
        // With no arguments both arrays are empty, so this finds the zero-parameter static
        // Process.isIsolated and invokes it with a null receiver.
        return Process::class.java.getDeclaredMethod("isIsolated", *types).invoke(null, *values)
    }
}
