/*
 * A whole poll's result: poll id, total votes and every choice's tally.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep

@Keep
data class PollResultResponse(
    val id: String,
    val votes: Long,
    val choices: List<PollChoiceResponse>
)
