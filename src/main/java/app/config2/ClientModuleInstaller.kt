/*
 * Registers the given kotlinx Json instance as the JSON serializer in a Ktor client's content
 * negotiation config.
 */
package app.config2

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

class ClientModuleInstaller(val module: Json, val kind: Int) : (ContentNegotiationConfig) -> Unit {
    override fun invoke(builder: ContentNegotiationConfig) {
        // Every branch, else included, makes the same call, so the value of kind does not change
        // the result.
        when (kind) {
            0 -> builder.json(module)
            1 -> builder.json(module)
            2 -> builder.json(module)
            3 -> builder.json(module)
            else -> builder.json(module)
        }
    }
}
