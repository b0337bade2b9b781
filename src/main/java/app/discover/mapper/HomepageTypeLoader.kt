/*
 * Loads the dynamic or static homepage for a Type. The type is first resolved to a String code
 * through PayloadHolder.resolveEnvironmentKey, and that code goes to the chosen DiscoverApi call.
 */
package app.discover.mapper

import app.codec.PayloadHolder
import app.discover.DiscoverApi
import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import kotlin.coroutines.cancellation.CancellationException
import logging.Logger
import nl.garnolin.donaldduck.domain.homepage.Type

// kind 0 loads the dynamic homepage, any other value the static one
internal class HomepageTypeLoader(
    private val kind: Int,
    private val repository: PayloadHolder,
    private val type: Type,
) {
    suspend fun load() = try {
        val api = repository.mSecond as DiscoverApi
        // A result that is not a String throws ClassCastException, which the catch below logs and
        // returns as an error result.
        val typeCode = PayloadHolder.resolveEnvironmentKey(repository, type) as String
        if (kind == 0) api.getDynamicHomepage(typeCode).mapResponseBody() else api.getStaticHomepage(typeCode).mapResponseBody()
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Logger.e("Network request failed to parse, $e")
        e.mapExceptionToError()
    }
}
