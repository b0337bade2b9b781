/*
 * Pairs a loading flag with the tracked reader entry that flag describes.
 */
package app.coroutine.tasks

import app.comic.model.TrackEntry

data class ReaderInfoMetadata(
    val isLoading: Boolean,
    val readerInfo: TrackEntry,
)
