/*
 * One poll choice's tally: numeric id, vote count and percentage share.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep

@Keep
data class PollChoiceResponse(
    val id: Long,
    val votes: Long,
    val percentage: Float
)
