/*
 * Picks a text line for an offset and maps reader panel models back to canvas view items,
 * reversing LayoutFactory.toContentPart. toNvModel copies a panel's fields in order and rebuilds
 * each decision point by kind. Every click area goes through toNvRect and every puzzle through
 * toNvPuzzle.
 */
package app.ui

import android.text.Layout
import app.canvas.CanvasPoint
import app.canvas.CanvasRect
import app.canvas.DeeplinkInteractionViewItem
import app.canvas.GameInteractionViewItem
import app.canvas.ImageModalInteractionViewItem
import app.canvas.InteractionViewItem
import app.canvas.ModalInteractionViewItem
import app.canvas.PanelViewItem
import app.canvas.StampViewItem
import app.comic.model.SimpleClickArea
import app.puzzle3.DifferencesItem
import app.game.MazeItem
import app.game.MemoryItem
import app.game.PictureSearchItem
import app.game.PuzzleData
import app.game.PuzzleOverviewItem
import app.game.SayingsItem
import app.game.ShuffleItem
import app.game.StripsItem
import app.game.SudokuItem
import app.game.WordfinderItem
import app.puzzle5.DifferencesPuzzle
import app.puzzle5.MazePuzzle
import app.puzzle5.MemoryPuzzle
import app.puzzle5.PuzzleItem
import app.puzzle.PuzzleOverview
import app.puzzle5.SayingsPuzzle
import app.puzzle5.SearchPuzzle
import app.puzzle5.ShufflePuzzle
import app.puzzle5.StripsPuzzle
import app.puzzle5.SudokuPuzzle
import app.puzzle5.WordFinderPuzzle
import app.reader.ReaderPanelViewItem
import app.coroutines4.ReaderViewItem

object TextMappers {
    fun Layout.adjustLineForOffset(offset: Int, position: Boolean): Int {
        if (offset > 0) {
            if (offset >= this.text.length) {
                return lineCount - 1
            }
            var line = getLineForOffset(offset)
            val lineStart = getLineStart(line)
            val lineEnd = getLineEnd(line)

            // On a line boundary the flag decides whether the previous or the next line is taken
            if (lineStart == offset || lineEnd == offset) {
                if (lineStart == offset) {
                    if (position) {
                        line--
                    }
                } else if (!position) {
                    line++
                }
            }
            return line
        } else {
            return 0
        }
    }

    fun ReaderPanelViewItem.toNvModel(): PanelViewItem {
        return PanelViewItem(
            id,
            pageId,
            isAvailable,
            imageUrl,
            clickArea.toNvRect(),
            position,
            pagePosition,
            isEndNodeOfPage,
            isLastPanelOfPage,
            decisionPoints = decisionPoints.map {
                // This when has no else branch, so the compiler requires every ReaderViewItem
                // subtype to be handled, and a new kind breaks the build until it is mapped here.
                // Interaction turns its type back with value(), where toContentPart uses
                // clickAreaTypeFrom. ImageModal arguments go in positionally to match the src,
                // title and message that toContentPart reads back.
                when (it) {
                    is ReaderViewItem.Interaction -> InteractionViewItem(
                        it.targetNodeId,
                        it.type.value(),
                        it.clickArea.toNvRect()
                    )

                    is ReaderViewItem.Modal -> ModalInteractionViewItem(
                        it.message,
                        it.clickAreaId,
                        it.clickArea.toNvRect()
                    )

                    is ReaderViewItem.ImageModal -> ImageModalInteractionViewItem(
                        it.imageUrl,
                        it.title,
                        it.description,
                        it.clickAreaId,
                        it.clickArea.toNvRect()
                    )

                    is ReaderViewItem.Game -> GameInteractionViewItem(
                        it.metadata.toNvPuzzle(),
                        it.clickAreaId,
                        it.clickArea.toNvRect()
                    )

                    is ReaderViewItem.Deeplink -> DeeplinkInteractionViewItem(
                        it.clickAreaId,
                        it.url,
                        it.clickArea.toNvRect()
                    )

                    is ReaderViewItem.Stamp -> StampViewItem(
                        it.content,
                        it.clickArea.toNvRect()
                    )
                }
            }
        )
    }

    /**
     * Inverse of LayoutFactory.toRange; only the point types change.
     */
    fun SimpleClickArea.toNvRect(): CanvasRect {
        return CanvasRect(
            CanvasPoint(topLeft.x, topLeft.y),
            CanvasPoint(bottomRight.x, bottomRight.y)
        )
    }

    /**
     * Exact inverse of the puzzle mapping in toContentPart. gameId stays with the overview and
     * isFindPairs with memory. With no else branch, every PuzzleItem subtype must appear here.
     */
    fun PuzzleItem.toNvPuzzle(): PuzzleData {
        return when (this) {
            is PuzzleOverview -> PuzzleOverviewItem(gameId)
            is DifferencesPuzzle -> DifferencesItem(id)
            is SayingsPuzzle -> SayingsItem(id)
            is MazePuzzle -> MazeItem(id)
            is MemoryPuzzle -> MemoryItem(id, isFindPairs)
            is StripsPuzzle -> StripsItem(id)
            is ShufflePuzzle -> ShuffleItem(id)
            is SudokuPuzzle -> SudokuItem(id)
            is WordFinderPuzzle -> WordfinderItem(id)
            is SearchPuzzle -> PictureSearchItem(id)
        }
    }
}
