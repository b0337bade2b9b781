package app.collection3

import app.db.ComicInfoWithPagesAndPanels
import app.edition3.EditionWithComics
import app.util3.DownloadedState
import app.util3.DownloadingState
import app.util3.NotDownloadedState
import app.util3.availablePages
import app.util3.isFileDownloaded

// The stored comic's and edition's fields are comic and edition (comicInfo, editionInfo here);
// their timestamps are epoch millis already (no toMillis), and an edition's cover is
// its stored image file (cover.mediaUrl here).
internal object LocalItemMapper {

    /**
     * Reads available pages as a percentage, where 100 or more means the comic is fully
     * downloaded.
     */
    operator fun invoke(list: List<ComicInfoWithPagesAndPanels>): List<LocalComic> = list.map {
        val progress = it.availablePages()
        val timestamp = it.comic.timestamp
        LocalComic(
            comicData = it,
            downloadState = when {
                progress >= 100 -> DownloadedState(timestamp)
                progress > 0 -> DownloadingState(progress)
                else -> NotDownloadedState
            }
        )
    }

    suspend operator fun invoke(list: List<EditionWithComics>): List<LocalEdition> = list.map {
        val editionInfo = it.edition
        val comics = it.comics
        var comicProgress = 0
        for (comic in comics) {
            comicProgress += comic.availablePages()
        }
        // The cover counts as one more item next to the comics.
        val coverProgress = if (isFileDownloaded(editionInfo.cover.imageFilePath)) 100 else 0
        // Integer average over the comics plus the cover. For example, comics at 100 and 50 with
        // the cover stored give (100 + 50 + 100) / 3 = 83. With no comics, the result is the cover
        // alone.
        val progress = (comicProgress + coverProgress) / (comics.size + 1)
        val timestamp = editionInfo.timestamp
        LocalEdition(
            editionData = it,
            downloadState = when {
                progress >= 100 -> DownloadedState(timestamp)
                progress > 0 -> DownloadingState(progress)
                else -> NotDownloadedState
            }
        )
    }
}
