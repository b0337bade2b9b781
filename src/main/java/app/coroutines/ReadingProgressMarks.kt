package app.coroutines

import app.readingprogress.ReadingProgressDatasource
import app.readingprogress.ReadingProgressEntity

/**
 * Stores [comicId] as fully read (progress 1) for the selected profile, once; without a selected
 * profile nothing is stored.
 */
suspend fun ReadingProgressDatasource.markAsFullyRead(comicId: String) {
    val profileId = profile.getSelectedProfile()?.id ?: return
    if (localSource.find(profileId, comicId) == null) {
        localSource.save(ReadingProgressEntity(comicId, profileId))
    }
}
