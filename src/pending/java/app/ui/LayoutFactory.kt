/*
 * Builds platform BoringLayout text layouts and converts canvas decision points into reader view
 * items. boringMetricsOrNull supplies the metrics that createBoringLayout takes, and returns null
 * where such a layout doesn't apply. toContentPart maps each supported decision-point kind to its
 * reader counterpart and converts every click rectangle through toRange.
 */
package app.ui

import android.text.BoringLayout
import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils
import app.canvas.CanvasRect
import app.canvas.DecisionPointViewItem
import app.canvas.DeeplinkInteractionViewItem
import app.canvas.GameInteractionViewItem
import app.canvas.ImageModalInteractionViewItem
import app.canvas.InteractionViewItem
import app.canvas.ModalInteractionViewItem
import app.canvas.StampViewItem
import app.comic.model.Coordinate
import app.comic.model.SimpleClickArea
import app.puzzle3.DifferencesItem
import app.game.MazeItem
import app.game.MemoryItem
import app.game.PictureSearchItem
import app.game.PuzzleOverviewItem
import app.game.SayingsItem
import app.game.ShuffleItem
import app.game.StripsItem
import app.game.SudokuItem
import app.game.WordfinderItem
import app.puzzle5.DifferencesPuzzle
import app.puzzle5.MazePuzzle
import app.puzzle5.MemoryPuzzle
import app.puzzle.PuzzleOverview
import app.puzzle5.SayingsPuzzle
import app.puzzle5.SearchPuzzle
import app.puzzle5.ShufflePuzzle
import app.puzzle5.StripsPuzzle
import app.puzzle5.SudokuPuzzle
import app.puzzle5.WordFinderPuzzle
import app.coroutines4.ReaderViewItem

object LayoutFactory {
    fun createBoringLayout(
        text: CharSequence,
        textPaint: TextPaint,
        width: Int,
        alignment: Layout.Alignment,
        metrics: BoringLayout.Metrics,
        includepad: Boolean,
        ellipsize: TextUtils.TruncateAt?,
        ellipsizedWidth: Int
    ): BoringLayout {
        // A spacing multiplier of 1 and extra spacing of 0 leave the line height exactly as the
        // metrics give it.
        return BoringLayout(
            text,
            textPaint,
            width,
            alignment,
            1f,
            0f,
            metrics,
            includepad,
            ellipsize,
            ellipsizedWidth
        )
    }

    fun boringMetricsOrNull(
        text: CharSequence,
        textPaint: TextPaint,
        textDir: TextDirectionHeuristic
    ): BoringLayout.Metrics? {
        // Text that reads right-to-left over its whole range yields null before isBoring runs.
        // Otherwise isBoring returns null for text it rejects, and it allocates a new Metrics
        // object because none is passed in.
        return if (textDir.isRtl(text, 0, text.length)) {
            null
        } else {
            BoringLayout.isBoring(text, textPaint, null)
        }
    }

    /**
     * Copies the two corners point for point; TextMappers.toNvRect does the reverse.
     */
    fun CanvasRect.toRange(): SimpleClickArea {
        return SimpleClickArea(
            Coordinate(topLeft.x, topLeft.y),
            Coordinate(bottomRight.x, bottomRight.y)
        )
    }

    /**
     * Any DecisionPointViewItem subtype not listed below throws UnsupportedOperationException.
     * ImageModal receives src, title and message in that order, and TextMappers hands them back as
     * imageUrl, title and description.
     */
    fun DecisionPointViewItem.toContentPart(): ReaderViewItem {
        // The inner puzzle when has no else branch, so the compiler requires it to cover every
        // subtype of data's type, and a new puzzle kind fails to build until it is mapped there.
        // The overview keeps gameId, memory also keeps isFindPairs, and the rest keep only id.
        return when (this) {
            is InteractionViewItem -> ReaderViewItem.Interaction(targetNodeId, clickAreaTypeFrom(type), clickArea.toRange())
            is ModalInteractionViewItem -> ReaderViewItem.Modal(message, clickAreaId, clickArea.toRange())
            is ImageModalInteractionViewItem -> ReaderViewItem.ImageModal(src, title, message, clickAreaId, clickArea.toRange())
            is GameInteractionViewItem -> ReaderViewItem.Game(
                when (val puzzle = data) {
                    is PuzzleOverviewItem -> PuzzleOverview(puzzle.gameId)
                    is DifferencesItem -> DifferencesPuzzle(puzzle.id)
                    is SayingsItem -> SayingsPuzzle(puzzle.id)
                    is MazeItem -> MazePuzzle(puzzle.id)
                    is MemoryItem -> MemoryPuzzle(puzzle.id, puzzle.isFindPairs)
                    is StripsItem -> StripsPuzzle(puzzle.id)
                    is ShuffleItem -> ShufflePuzzle(puzzle.id)
                    is SudokuItem -> SudokuPuzzle(puzzle.id)
                    is WordfinderItem -> WordFinderPuzzle(puzzle.id)
                    is PictureSearchItem -> SearchPuzzle(puzzle.id)
                },
                clickAreaId,
                clickArea.toRange()
            )
            is DeeplinkInteractionViewItem -> ReaderViewItem.Deeplink(clickAreaId, href, clickArea.toRange())
            is StampViewItem -> ReaderViewItem.Stamp(content, clickArea.toRange())
            else -> throw UnsupportedOperationException()
        }
    }
}
