package app.interaction

import app.coroutines.StringUtils
import app.dispatch5.MultiHandler
import app.util3.ResponseParser
import qj0.d_2

internal class InteractionFetch(
    private val kind: Int,
    private val client: MultiHandler,
    private val id: String
) {
    suspend fun fetch(): Any? {
        return try {
            // Kind 0 asks for comic interactions; every other value asks for edition interactions.
            val response = when (kind) {
                0x00 -> (client.primary as InteractionApi).getComicInteractions(id)
                else -> (client.primary as InteractionApi).getEditionInteractions(id)
            }
            ResponseParser.mapResponseBody(response)
        } catch (ex: Exception) {
            d_2.a.b(StringUtils.concat("Network request failed to parse, ", ex))
            ResponseParser.mapExceptionToError(ex)
        }
    }
}
