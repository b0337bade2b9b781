/*
 * Ktor client plugin that builds its config from a ConfigBuilder's registrations, then hooks both
 * pipelines: outgoing bodies go to transformRequestBody, and incoming raw byte channels are
 * deserialized by the first registration whose content-type matcher fits and whose converter
 * returns non-null. Responses it cannot handle pass on unchanged to later stages.
 */
package content.negotiation

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.client.statement.HttpResponsePipeline
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.parseHeaderValue
import io.ktor.util.AttributeKey
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset

class ContentNegotiationPlugin : HttpClientPlugin<ConfigBuilder, ContentNegotiationConfig> {

    override val key: AttributeKey<ContentNegotiationConfig>
        get() = ContentNegotiationConfig.KEY

    /**
     * Runs the caller's block on a fresh builder, then copies the collected registrations into the
     * config.
     */
    override fun prepare(block: ConfigBuilder.() -> Unit): ContentNegotiationConfig {
        val builder = ConfigBuilder()
        builder.block()
        return ContentNegotiationConfig(builder.registrations)
    }

    override fun install(plugin: ContentNegotiationConfig, scope: HttpClient) {
        scope.requestPipeline.intercept(HttpRequestPipeline.Transform) { requestBody ->
            transformRequestBody(requestBody, context.headers, plugin.registrations)
        }

        scope.responsePipeline.intercept(HttpResponsePipeline.Transform) { (typeInfo, rawBody) ->
            // Only raw channels are transformed, and only when a channel isn't what was asked for
            if (rawBody !is ByteReadChannel || typeInfo.type == ByteReadChannel::class) return@intercept

            // A missing Content-Type header leaves the response untouched, since no registration
            // can be matched against it.
            val responseContentType = context.response.headers[HttpHeaders.ContentType]
                ?.let { ContentType.parse(it) }
                ?: return@intercept
            val selectedRegistrations = plugin.registrations.filter { it.matcher.matches(responseContentType) }
            if (selectedRegistrations.isEmpty()) return@intercept

            for (currentRegistration in selectedRegistrations) {
                // First acceptable charset from the request, falling back to UTF-8
                val charset = parseHeaderValue(context.request.headers[HttpHeaders.AcceptCharset])
                    .sortedWith(compareByDescending { it.quality })
                    .firstNotNullOfOrNull {
                        // For Accept-Charset "utf-16;q=0.4, *", the wildcard sorts first at
                        // quality 1.0 and yields UTF-8; names the JVM doesn't support are skipped.
                        when (it.value) {
                            "*" -> Charsets.UTF_8
                            else -> if (Charset.isSupported(it.value)) Charset.forName(it.value) else null
                        }
                    }
                    ?: Charsets.UTF_8

                // A null from the converter makes continue try the next matching registration; the
                // first non-null result replaces the body and break ends the loop.
                proceedWith(
                    HttpResponseContainer(typeInfo, currentRegistration.converter.deserialize(charset, typeInfo, rawBody) ?: continue)
                )
                break
            }
        }
    }
}
