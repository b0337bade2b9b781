/*
 * Fetches comic or edition interactions and returns either the mapped response body or, when the
 * call throws, a mapped error value.
 */
package app.interaction

import app.dispatch6.MultiTypeHandler
import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import logging.Logger
import kotlin.coroutines.cancellation.CancellationException

internal class InteractionFetch(
    private val kind: Int,
    private val client: MultiTypeHandler,
    private val id: String
) {
    suspend fun fetch(): Any? {
        return try {
            // Kind 0 selects comics; any other value selects editions.
            val response = when (kind) {
                0x00 -> (client.primary as InteractionApi).getComicInteractions(id)
                else -> (client.primary as InteractionApi).getEditionInteractions(id)
            }
            response.mapResponseBody()
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger.e("Network request failed to parse, $ex")
            ex.mapExceptionToError()
        }
    }
}
