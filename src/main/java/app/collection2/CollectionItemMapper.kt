/*
 * Stamps download state and progress onto copies of collection items and turns image claims into
 * puzzle items. Each function unwraps the Result it is given and builds a new list, so the results
 * passed in must already be settled.
 */
package app.collection2

import app.privovan.result.Empty
import app.privovan.result.Failure
import app.privovan.result.Result
import app.privovan.result.Success
import app.feed.model.ClaimBase
import app.feed.model.ImageItem
import app.puzzle5.PuzzleItem2
import collection.CollectionItem
import collection.Downloading
import collection.NotDownloaded
import collection.Unavailable
import nl.garnolin.donaldduck.domain.tags.dtos.Tag
import sorting.MultiComparator

object CollectionItemMapper {

    fun mapDownloadState(
        items: List<CollectionItem>,
        issueDownloadState: Result<*>,
    ): List<CollectionItem> {
        // Only a Failure whose errorType is Empty marks every item Unavailable; a Success, a
        // Loading or any other failure resets every item to NotDownloaded.
        val isFailure: Boolean = issueDownloadState is Failure

        return items.map { item ->
            if (isFailure && (issueDownloadState as Failure).errorType == Empty) {
                item.copy(downloadState = Unavailable)
            } else {
                item.copy(downloadState = NotDownloaded)
            }
        }
    }

    fun mapDownloads(
        collectionItems: List<CollectionItem>,
        combinedDownloads: Result<*>,
    ): List<CollectionItem> {
        // Requires a Success wrapping a list of CollectionItem; any other Result fails the cast
        // and throws.
        val combinedData = (combinedDownloads as Success<*>).value as List<CollectionItem>

        val items = collectionItems.map { collectionItem ->
            val matchingDownload = combinedData.find { it.id == collectionItem.id }
            if (matchingDownload != null) {
                collectionItem.copy(
                    downloadState = Downloading,
                    progress = matchingDownload.progress
                )
            } else {
                collectionItem.copy(
                    downloadState = NotDownloaded
                )
            }
        }.sortedWith(MultiComparator(2))
        return items
    }

    fun mapPuzzleItems(puzzles: List<ClaimBase>, tagResult: Result<*>): List<PuzzleItem2> {
        // The Tag name from a Success result becomes the backgroundImage of every puzzle item
        // built below.
        val tag = ((tagResult as Success<*>).value as Tag).name

        val puzzleItems = mutableListOf<PuzzleItem2>()
        for (puzzle in puzzles) {
            // Claims that are not ImageItem are skipped, so the output can be shorter than the
            // input.
            if (puzzle is ImageItem) {
                val imageItem: ImageItem = puzzle as ImageItem
                // The first image tagged as cover is used as the item's image
                val coverImage = imageItem.images?.find { "cover" in it.tags }
                // With no images or no cover-tagged image, the source falls back to an empty
                // string.
                val imageSource = coverImage?.uri ?: ""
                puzzleItems.add(
                    PuzzleItem2(
                        id = imageItem.id,
                        imageSource = imageSource,
                        title = imageItem.title,
                        backgroundImage = tag
                    )
                )
            }
        }
        return puzzleItems
    }
}
