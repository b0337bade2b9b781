package avatars

import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import app.privovan.result.Result
import app.privovan.result.Success
import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.donaldduck.data.avatar.AvatarResponse
import nl.garnolin.donaldduck.data.avatar.AvatarsApi
import nl.garnolin.donaldduck.domain.avatar.AvatarItem

/**
 * The avatars the avatars API gives (for the avatar choice; MultiplexSuspendLambda kind 7 reads
 * its fetchAvatars); a refused or failed call gives its failure.
 */
class AvatarsRepository internal constructor(private val api: AvatarsApi) {
    suspend fun fetchAvatars(): Result<List<AvatarItem>> {
        val result = try {
            api.fetchAvatars().mapResponseBody()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.mapExceptionToError()
        }
        @Suppress("UNCHECKED_CAST")
        return if (result is Success<*>) {
            Success((result.data as AvatarResponse?)?.items.orEmpty().map { AvatarItem(it.id, it.name, it.imageUrl) })
        } else result as Result<List<AvatarItem>>
    }
}
