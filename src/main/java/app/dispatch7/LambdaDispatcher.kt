/*
 * Builds one callback object whose behavior is fixed at construction: invoke switches on type and
 * casts the captured kind and the argument p1 to the types that branch expects, so a mismatched
 * pair fails with ClassCastException. Type 3 forwards a touch event, types 10 and 20 finish an
 * activity, and type 11 reports a found item with the elapsed time split into minutes and seconds.
 * Types below 0 or above 28 test whether a feed item is the answered poll.
 */
package app.dispatch7

import android.view.MotionEvent
import app.di.zoekplaat.ZoekplaatViewModel
import app.feed.model.ClaimBase
import app.feed.model.PollItem
import app.homepage.AnswerPoll
import app.ui.DateTimeUtils
import nl.garnolin.donaldduck.components.reading.DuckReaderView
import nl.garnolin.donaldduck.presentation.posts.preview.PostPreviewActivity
import nl.garnolin.donaldduck.presentation.reader.ReaderActivity

/**
 * Single-argument callbacks grouped in one class: [type] selects the body, [kind] is the captured value.
 */
class LambdaDispatcher(
    @JvmField val type: Int,
    @JvmField val kind: Any?,
) : (Any?) -> Any? {
    /**
     * Takes the captured value first and the selector last; the middle argument is accepted but
     * not stored.
     */
    constructor(kind: Any?, other: Any?, type: Int) : this(type, kind)

    override fun invoke(p1: Any?): Any? =
        when (type) {
            // Returns the Boolean from the reader view's dispatchTouchEvent, so the caller learns
            // whether the view consumed the event.
            3 ->
                (
                    (kind as DuckReaderView).readerView
                        .dispatchTouchEvent(p1 as MotionEvent)
                )
            10 -> {
                val postPreviewActivity = kind as PostPreviewActivity
                // p1 must be Unit; any other argument throws ClassCastException before finish is
                // reached.
                val postPreviewActivity2 = p1 as Unit
                postPreviewActivity.finish()
            }
            11 -> {
                val zoekplaatViewModel = kind as ZoekplaatViewModel
                val quiz = p1 as String
                // Despite its name this holds the game's elapsed milliseconds, which feed both the
                // minutes and the seconds fields below.
                val correctAnswersCount =
                    zoekplaatViewModel.game.elapsedMillis
                val correctArray = zoekplaatViewModel.tracker
                val correctBool = zoekplaatViewModel.puzzleId
                val knownPayloadKeys =
                    Pair(
                        "puzzle_id",
                        correctBool,
                    )
                val quizQuestion =
                    Pair(
                        "question",
                        quiz,
                    )
                val minutesString =
                    DateTimeUtils
                        .getMinutesPart(
                            correctAnswersCount,
                        ).toString()
                val minutesKey =
                    Pair(
                        "minutes",
                        minutesString,
                    )
                val secondsPart =
                    DateTimeUtils
                        .getSecondsPart(
                            correctAnswersCount,
                        ).toString()
                val secondsKey =
                    Pair(
                        "seconds",
                        secondsPart,
                    )
                // Sends four string-valued entries, and mapOf keeps them in the order puzzle_id,
                // question, minutes, seconds.
                correctArray.trackAction(
                    "zoekplaat_item_found",
                    mapOf(
                        knownPayloadKeys,
                        quizQuestion,
                        minutesKey,
                        secondsKey,
                    ),
                )
            }
            20 -> {
                val duckReaderActivity = kind as ReaderActivity
                val postPreviewActivity2 = p1 as Unit
                duckReaderActivity.finish()
            }
            // These types wait in LambdaDispatcherWaiting.kt.
            0, 1, 2, 4, 5, 6, 7, 8, 9, 12, 13, 14, 15, 16, 17, 18, 19, 21, 22, 23, 24, 25, 26, 27, 28 -> throw IllegalStateException("LambdaDispatcher type $type waits (LambdaDispatcherWaiting.kt)")
            else -> {
                // Reached only for types below 0 or above 28. It returns true only when p1 is a
                // PollItem whose id equals the answered poll's id, and false for any other
                // ClaimBase.
                val answerPoll = kind as AnswerPoll
                val it = p1 as ClaimBase
                it is PollItem && it.id == answerPoll.poll.id
            }
        }
}
