package audio.fetch

import audio.network.AudioItemFetcher
import logging.Logger
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioNetworkException
import result.Failure
import result.ReactionResult
import result.ReactionResult.Success

internal class AudioItemRepository(
    private val remote: AudioItemFetcher
) {
    private val cache = mutableMapOf<String, AmaliaAudioItemResponse>()

    /**
     * Fetch an [AmaliaAudioItemResponse] by the given [audioItemId]. Will check if the item can be retrieved
     * from the [cache], if it's not present it will query network.
     *
     * @param audioItemId The identifier of the desired [AmaliaAudioItemResponse]
     * @return A [ReactionResult] containing the [AmaliaAudioItemResponse]
     */
    suspend fun fetchItem(audioItemId: String): ReactionResult<AmaliaAudioItemResponse> {
        // Check if we have the item cached
        val itemFromCache = cache[audioItemId]
        // A cache hit skips the network. Entries are never removed, so an item stays as first
        // fetched for the lifetime of this instance.
        if (itemFromCache != null) {
            itemFromCache.toString()
            Logger.log(6, this)
            return Success(itemFromCache)
        }

        // Fetch from remote
        return when (val remoteItemFetchResult = remote.fetchAudioItem(audioItemId)) {
            // Map results
            is Failure -> when (val exception = remoteItemFetchResult.e) {
                is AmaliaNetworkException.NetworkError -> Failure(AmaliaAudioNetworkException())
                else -> Failure(AmaliaIllegalStateException("Get audio item failed: ${exception.message}"))
            }
            is Success -> {
                val item = remoteItemFetchResult.value
                // Only Success results are cached, so a failed lookup is tried again on
                // the next call.
                cache[audioItemId] = item
                Success(item)
            }
        }
    }

    /**
     * Resolve the item identifier for the given [itemId]. An [itemId] made up of digits only is returned as is,
     * otherwise the item is fetched and the identifier from its data is returned.
     *
     * @param itemId The [AmaliaAudioItemResponse] identifier
     * @return A [ReactionResult] containing the identifier
     */
    suspend fun fetchItemId(itemId: String): ReactionResult<String> {
        // An id made only of digits, e.g. "12345", is returned without a fetch, and so is an empty
        // id. An id like "abc12" is fetched.
        if (itemId.filter { it.isDigit() } == itemId) {
            return Success(itemId)
        }
        val itemResult = fetchItem(itemId)
        // A fetched item without data.id yields a SerializationError failure instead of an id.
        return when (itemResult) {
            is Failure -> itemResult
            is Success -> Success(
                itemResult.value.data?.id ?: return Failure(AmaliaNetworkException.SerializationError)
            )
        }
    }
}
