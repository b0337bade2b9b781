/*
 * Handles an answered quiz once the reader mode gate has a value. A correct answer on a known card
 * records a QuizSolved achievement event. The matching entry in readerState.quizzes is then
 * rebuilt with the given decision points as its answer options.
 */
package app.coroutines4

import nl.garnolin.donaldduck.domain.achievements.Event
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import app.feed.model.ClaimRecord
import interaction.ComicQuizItem
import app.reader3.ReaderViewModel

class QuizAnswerHandler(
    private val viewModelRef: ReaderViewModel,
    private val card: QuizViewItem?,
    private val quizItem: ClaimRecord?,
    private val isCorrect: Boolean,
    private val decisionPoints: List<String>?,
) {
    suspend fun run() {
        val viewModel = viewModelRef
        // Without a mode value the handler returns before it tracks the event or touches the
        // quizzes.
        val currentMode = viewModel.readerState.readerModeGate.value ?: return
        val answerText = quizItem?.getLabel() ?: ""

        // The answer event waits (QuizAnswerHandlerWaiting.kt).
        if (isCorrect && card != null) {
            viewModel.achievementsRepository.trackEvent(Event.QuizSolved(card.id))
        }

        // Replace the answered quiz item's answer options with the given decision points.
        viewModel.readerState.quizzes = viewModel.readerState.quizzes?.map { quizItem ->
            if (quizItem.item == card?.item) {
                // A null decisionPoints keeps the existing answerOptions, and the copied item is
                // wrapped in a new ComicQuizItem in place of the old entry.
                val updatedItem = quizItem.item.copy(
                    answerOptions = decisionPoints ?: quizItem.item.answerOptions
                )
                ComicQuizItem(updatedItem)
            } else {
                quizItem
            }
        }
    }
}
