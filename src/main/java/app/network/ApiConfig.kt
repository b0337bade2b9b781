package app.network

import app.amalia.settings.LoggingSettings
import io.ktor.client.HttpClient

/**
 * What the Amalia API fetchers call through: the Ktor client (its JSON content negotiation set up
 * by whoever builds it), the API's base URL without a trailing slash, and the SDK's log settings.
 */
class ApiConfig(
    val client: HttpClient,
    val baseUrl: String,
    val logger: LoggingSettings,
)
