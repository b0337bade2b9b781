package app.audio.model

/** Used by PlaybackRequestHandler.loadContent: a media item's content, as the String it was fetched as. */
class LoadedContent(val content: String)
