package app.tags.follow

import androidx.room.coroutines.createFlow
import app.privovan.result.Result
import app.privovan.result.Success
import app.readingprogress.ReadingProgressDatasource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop

/**
 * What the comic overview asks the reading progress (ComicOverviewViewModel calls them as the
 * datasource's). The comics the selected profile has read, by comic id (none without a selected
 * profile).
 */
suspend fun ReadingProgressDatasource.getReadComics(): Result<Map<String, Any>> {
    val profileId = profile.getSelectedProfile()?.id ?: return Success(emptyMap())
    return Success(localSource.findAll(profileId).associateBy { it.comicId })
}

/** Each change of the stored reading progress. */
fun ReadingProgressDatasource.observeChanges(): Flow<Unit> =
    createFlow(localSource.database, false, arrayOf("reading_progress")) { }.drop(1)
