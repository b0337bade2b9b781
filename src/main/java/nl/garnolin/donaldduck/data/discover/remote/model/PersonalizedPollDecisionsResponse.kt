/*
 * Results of a personalized poll: total votes for the poll id, plus each choice's votes and
 * percentage.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep

@Keep
data class PersonalizedPollDecisionsResponse(
    val id: String,
    val votes: Long,
    val choices: List<PersonalizedPollChoiceResponse>
) {
    /**
     * Choice ids are strings here, unlike the Long ids in PollChoiceResponse.
     */
    @Keep
    data class PersonalizedPollChoiceResponse(
        val id: String,
        val votes: Long,
        val percentage: Float
    )
}
