package app.http

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.Headers
import okhttp3.Interceptor.Chain
import app.network.HttpStatusRanges
import java.io.EOFException
import nl.garnolin.donaldduck.domain.logging.reportRequest
import qj0.d_2
import si0.i_2

/**
 * HTTP logging interceptor that redacts sensitive headers and body fields before logging.
 */
internal class HttpLoggingInterceptor(private val logBodies: Boolean) : Interceptor {
    /**
     * Request lines, headers and bodies are gathered only when logBodies is set. Otherwise just
     * the status line is built, without the "<-- " prefix.
     */
    override fun intercept(chain: Chain): Response {
        val log = StringBuilder()
        val request = chain.e
        val responseLogPrefix = if (logBodies) "<-- " else ""

        // Masks the quoted value of each listed key, e.g. "<key>": "abc" becomes "<key>" : ██.
        // Unquoted values are left as they are. A blank body gives null.
        fun redactBody(buffer: i_2): String? {
            return buffer.W(Charsets.UTF_8)
                .let { body ->
                    RedactionLists.redactedBodyKeys().fold(body) { result, item ->
                        """("$item"\s*:\s*)("[^"]*")""".toRegex()
                            .replace(result, "\"$item\" : ██")
                    }
                }.trim().takeUnless { it.isEmpty() }
        }

        // Excluded headers are dropped entirely, while redacted ones keep their name with the
        // value masked. Names are compared in lowercase. No headers gives null.
        fun formatHeaders(headers: Headers): String? {
            val result: StringBuilder = StringBuilder()
            val headerValues: List<Pair<String, String>> = buildList {
                headers.forEach { header ->
                    if (header.first.lowercase() !in RedactionLists.excludedHeaders()) {
                        add(header)
                    }
                }
            }

            headerValues.forEach { header ->
                if (header.first.lowercase() !in RedactionLists.redactedHeaders()) {
                    result.append("${header.first} : ${header.second}")
                    result.appendLine()
                } else {
                    result.append("${header.first} : ██")
                    result.appendLine()
                }
            }

            return result.toString().trim().takeUnless { it.isEmpty() }
        }

        // Checks whether the first code points of the buffer look like text.
        fun isPlaintext(buffer: i_2): Boolean {
            try {
                val prefix = i_2()
                buffer.O(prefix, 0L, minOf(buffer.F, 64L))
                repeat(16) {
                    if (prefix.S()) return true
                    val codePoint = prefix.F0()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: EOFException) {
                return false
            }
        }

        if (logBodies) {
            log.appendLine("--> ${request.b} ${request.a}")

            formatHeaders(request.c)?.also {
                log.appendLine(it)
            }

            val requestBody = request.d
            if (requestBody != null && requestBody.a() != 0L) {
                val requestBuffer = i_2()
                requestBody.d(requestBuffer)
                log.appendLine(redactBody(requestBuffer))
            }
        }

        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            // A failed call is logged as 418 with the exception text, then rethrown.
            log.append("${responseLogPrefix}418 ${request.a} ($e)")
            val logger = d_2.a
            logger.n("DD-HTTP")
            logger.b(log.toString())
            throw e
        }

        if (logBodies) {
            log.appendLine("\n--- Response ---")

            formatHeaders(response.J)?.also {
                log.appendLine(it)
            }

            val responseBody = response.K
            if (responseBody != null) {
                val source = responseBody.w0()
                // Buffers the whole body in memory. Logging a clone leaves the buffer unread for
                // the caller.
                source.request(Long.MAX_VALUE)
                val buffer = source.c()
                if (responseBody.b() != 0L && isPlaintext(buffer)) {
                    redactBody(buffer.clone())
                        ?.also {
                            log.appendLine(it)
                        }
                }
            }
        }

        val code = response.H
        log.appendLine("${responseLogPrefix}$code ${response.E.a}")

        // A real 418 response is never logged here.
        if (code != 418) {
            val logger = d_2.a
            logger.n("DD-HTTP")

            val isReportedStatus = code in HttpStatusRanges.getUnauthorizedRange() ||
                code in HttpStatusRanges.getNotFoundRange()

            // Unauthorized and not-found statuses are reported, except for discover post URLs.
            // Everything else is logged only when logBodies is set.
            if (!request.a.toString().contains("/v3/discover/post/") && isReportedStatus) {
                reportRequest(logger, log.toString())
            } else if (logBodies) {
                logger.b(log.toString())
            }
        }
        return response
    }
}
