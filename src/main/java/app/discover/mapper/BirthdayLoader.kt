package app.discover.mapper

import app.codec.PayloadHolder
import app.discover.DiscoverApi
import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import kotlin.coroutines.cancellation.CancellationException
import logging.Logger

// kind 0 loads the regular birthday post, any other value the popup variant
internal class BirthdayLoader(
    private val kind: Int,
    private val repository: PayloadHolder,
    private val birthdayId: Int,
) {
    suspend fun load() = try {
        // A failed cast of repository.mSecond lands in the catch below, like a failed request.
        val api = repository.mSecond as DiscoverApi
        // For example, birthdayId 7 gives tag "birthday-7" for kind 0 and "birthday-popup-7"
        // otherwise.
        val typePrefix = if (kind == 0) "birthday-" else "birthday-popup-"
        api.getPostByTag(typePrefix + birthdayId).mapResponseBody()
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Logger.e("Network request failed to parse, $e")
        e.mapExceptionToError()
    }
}
