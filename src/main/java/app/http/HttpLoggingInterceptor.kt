/*
 * Logs each OkHttp call under the DD-HTTP tag as one text block. With logBodies set, the block
 * holds the request line, headers and body plus the response headers and plain-text body. Before
 * logging, RedactionLists drops excluded headers and masks listed header values and JSON string
 * fields with ██. Without logBodies, only the status line is kept. Unauthorized and not-found
 * statuses go through reportRequest unless the URL is a discover-post path; other blocks are
 * logged at debug level only when bodies are logged.
 */
package app.http

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.Headers
import okhttp3.Interceptor.Chain
import app.network.HttpStatusRanges
import java.io.EOFException
import nl.garnolin.donaldduck.domain.logging.reportRequest
import okio.Buffer
import timber.log.Timber

/**
 * HTTP logging interceptor that redacts sensitive headers and body fields before logging.
 */
internal class HttpLoggingInterceptor(private val logBodies: Boolean) : Interceptor {
    override fun intercept(chain: Chain): Response {
        val log = StringBuilder()
        val request = chain.request()
        val responseLogPrefix = if (logBodies) "<-- " else ""

        fun redactBody(buffer: Buffer): String? {
            // Reading consumes the buffer, so callers pass one they no longer need. Only quoted
            // string values are masked: with password listed, {"password":"abc"} becomes
            // {"password" : ██}, while a numeric value stays visible. A blank result gives null.
            return buffer.readString(Charsets.UTF_8)
                .let { body ->
                    RedactionLists.redactedBodyKeys().fold(body) { result, item ->
                        """("$item"\s*:\s*)("[^"]*")""".toRegex()
                            .replace(result, "\"$item\" : ██")
                    }
                }.trim().takeUnless { it.isEmpty() }
        }

        fun formatHeaders(headers: Headers): String? {
            val result: StringBuilder = StringBuilder()
            val headerValues: List<Pair<String, String>> = buildList {
                // Names are lowercased before lookup, so the lists match whatever case the headers
                // use.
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
        fun isPlaintext(buffer: Buffer): Boolean {
            try {
                val prefix = Buffer()
                // Only the first 64 bytes and at most 16 code points are checked. A non-whitespace
                // control character means binary, and a multi-byte character cut off at the
                // 64-byte edge raises EOFException, which also counts as binary.
                buffer.copyTo(prefix, 0L, minOf(buffer.size, 64L))
                repeat(16) {
                    if (prefix.exhausted()) return true
                    val codePoint = prefix.readUtf8CodePoint()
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
            log.appendLine("--> ${request.method} ${request.url}")

            formatHeaders(request.headers)?.also {
                log.appendLine(it)
            }

            val requestBody = request.body
            if (requestBody != null && requestBody.contentLength() != 0L) {
                val requestBuffer = Buffer()
                requestBody.writeTo(requestBuffer)
                log.appendLine(redactBody(requestBuffer))
            }
        }

        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            // A failed call is logged with status 418 and the exception text, then the exception
            // is rethrown unchanged.
            log.append("${responseLogPrefix}418 ${request.url} ($e)")
            val logger = Timber
            logger.tag("DD-HTTP")
            logger.d(log.toString())
            throw e
        }

        if (logBodies) {
            log.appendLine("\n--- Response ---")

            formatHeaders(response.headers)?.also {
                log.appendLine(it)
            }

            val responseBody = response.body
            if (responseBody != null) {
                val source = responseBody.source()
                // Buffers the whole response body; the clone below is redacted so the original
                // bytes stay in the source for whoever reads the response.
                source.request(Long.MAX_VALUE)
                val buffer = source.buffer
                if (responseBody.contentLength() != 0L && isPlaintext(buffer)) {
                    redactBody(buffer.clone())
                        ?.also {
                            log.appendLine(it)
                        }
                }
            }
        }

        val code = response.code
        log.appendLine("${responseLogPrefix}$code ${response.request.url}")

        // Responses with code 418 are not logged here.
        if (code != 418) {
            val logger = Timber
            logger.tag("DD-HTTP")

            val isReportedStatus = code in HttpStatusRanges.getUnauthorizedRange() ||
                code in HttpStatusRanges.getNotFoundRange()

            if (!request.url.toString().contains("/v3/discover/post/") && isReportedStatus) {
                logger.reportRequest(log.toString())
            } else if (logBodies) {
                logger.d(log.toString())
            }
        }
        return response
    }
}
