/*
 * Holds the registrations plus the shared plugin instance and the attribute key
 * ContentNegotiationPlugin reports.
 */
package content.negotiation

import io.ktor.util.AttributeKey

class ContentNegotiationConfig(internal val registrations: List<ContentRegistration>) {
    internal companion object {
        val PLUGIN = ContentNegotiationPlugin()

        val KEY = AttributeKey<ContentNegotiationConfig>("ContentNegotiation")
    }
}
