package nl.garnolin.mcdpg.amalia.network.exception

/**
 * Why an Amalia API call failed: the network could not be reached, or the answer could not be
 * decoded.
 */
sealed class AmaliaNetworkException(message: String) : Exception(message) {
    data object NetworkError : AmaliaNetworkException("NetworkError")

    data object SerializationError : AmaliaNetworkException("SerializationError")

    /** The backend answered [errorCode] (playback.podcast.PodcastIntentResolver reads it). */
    data class HttpError(val errorCode: Int) : AmaliaNetworkException("HttpError")
}
