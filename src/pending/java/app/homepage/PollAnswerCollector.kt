/*
 * Turns each poll vote result into a display state for every choice of the active poll and
 * forwards that map downstream. While loading, each choice is shown as loading, either selected or
 * not. On success, each choice shows its rounded percentage. On failure, every choice goes back to
 * unanswered. Success and failure are held back until at least one second after startTimeMillis.
 */
package app.homepage

import app.privovan.result.Result
import app.feed.model.PollResult
import app.logging.Logger2
import app.poll.LoadingNotSelected
import app.poll.LoadingSelected
import app.poll.ResultNotSelected
import app.poll.ResultSelected
import app.poll.Unanswered
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class PollAnswerCollector(
    private val downstream: FlowCollector<Map<Long, AnswerState>>,
    dl: DeveloperLambda,
    private val startTimeMillis: Long,
    private val pollState: AnswerPoll.Active,
) : FlowCollector<Result<PollResult>> {
    override suspend fun emit(pollResult: Result<PollResult>) {
        val selectedChoiceId = pollState.choiceId
        val answerStates = pollState.poll.answerState.answers
        val choiceStates = pollState.poll.answerState.answers
        val state = when (pollResult) {
            is Result.Loading -> choiceStates.associate { choice ->
                val selected = (choice.id == selectedChoiceId)
                // Selection is worked out per choice by comparing ids, so if choiceId matches no
                // choice, every entry comes out not selected.
                if (selected) {
                    choice.id to LoadingSelected
                } else {
                    choice.id to LoadingNotSelected
                }
            }
            is Result.Success -> {
                // Wait until at least one second has passed since startTimeMillis.
                delay(
                    1000L - (System.currentTimeMillis() - startTimeMillis)
                )
                // Percentages are rounded to whole numbers with halves going up, so 33.5 becomes
                // 34. A choice missing from the result shows 0.
                val choicePercentages = pollResult.value.choices
                    .associate { it.id to it.percentage.roundToInt() }
                // Keys come from the poll's own choices, not from the result, so this map lists
                // the same ids as the loading one.
                answerStates.associate { choice ->
                    val selected = choice.id == selectedChoiceId
                    if (selected) {
                        choice.id to ResultSelected(
                            choicePercentages[choice.id] ?: 0
                        )
                    } else {
                        choice.id to ResultNotSelected(
                            choicePercentages[choice.id] ?: 0
                        )
                    }
                }
            }
            is Result.Failure<*> -> {
                // This uses the same one-second floor as success: 400 ms after start it waits 600
                // ms. Past one second the argument is zero or negative, and delay returns at once.
                delay(
                    1000L - (System.currentTimeMillis() - startTimeMillis)
                )
                // The failure only reaches the log here; downstream receives just the unanswered
                // states.
                Logger2.log("Poll vote error: ${pollResult.errorType}, setting poll to unanswered")
                answerStates.associate { choice ->
                    choice.id to Unanswered
                }
            }
        }
        // Each incoming result yields exactly one map, sent after any wait above.
        downstream.emit(state)
    }
}
