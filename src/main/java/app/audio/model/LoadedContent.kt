package app.audio.model

/** Held nowhere in the first commit; written from PlaybackRequestHandler.loadContent: a media item's content, as the String it was fetched as. */
class LoadedContent(val content: String)
