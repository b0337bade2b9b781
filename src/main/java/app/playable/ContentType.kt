package app.playable

/**
 * The kind of content an [AmaliaAudioPlayable] plays, with the [id] that prefixes its unique key.
 */
enum class ContentType(val id: String) {
    Article("article"),
    Podcast("podcast"),
    Radio("radio"),
}
