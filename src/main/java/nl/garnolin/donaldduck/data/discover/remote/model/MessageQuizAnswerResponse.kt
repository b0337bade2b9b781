/*
 * One answer option of a message quiz, flagging whether it is correct.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep

@Keep
data class MessageQuizAnswerResponse(
    val optionText: String,
    val isRightAnswer: Boolean
)
