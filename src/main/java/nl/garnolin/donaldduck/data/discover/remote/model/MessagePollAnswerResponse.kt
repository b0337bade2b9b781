/*
 * One poll option, pairing a numeric id with the text shown for it.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep

@Keep
data class MessagePollAnswerResponse(
    val id: Long,
    val optionText: String,
)
