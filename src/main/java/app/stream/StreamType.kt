package app.stream

/**
 * What a stream carries: audio, video, or a placeholder shown instead of premium content.
 */
enum class StreamType {
    Audio,
    Video,
    PremiumPlaceholder,
}
