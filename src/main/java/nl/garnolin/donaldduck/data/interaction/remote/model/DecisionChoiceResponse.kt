/*
 * Describes one choice area with its bounds, an optional target node, a panel and required
 * achievements.
 */
package nl.garnolin.donaldduck.data.interaction.remote.model

import androidx.annotation.Keep

import nl.garnolin.donaldduck.data.achievements.remote.AchievementsResponse

@Keep
data class DecisionChoiceResponse(
    val bounds: DecisionBoundsResponse,
    val targetNode: String?,
    val description: String?,
    val type: ClickAreaResponse.TYPE? = null,
    val panelId: String?,
    val requiredAchievements: List<AchievementsResponse.Achievement>?
)
