/*
 * Describes one tappable area on a panel: its bounds, optional content, title and media, whether
 * it is hidden, and which achievements it requires or links to.
 */
package nl.garnolin.donaldduck.data.interaction.remote.model

import androidx.annotation.Keep

import nl.garnolin.donaldduck.data.achievements.remote.AchievementsResponse

@Keep
data class ClickAreaResponse(
    val id: Int?,
    val panelId: String,
    val bounds: DecisionBoundsResponse,
    val content: String?,
    val hidden: Boolean,
    val title: String?,
    val type: TYPE? = null,
    val entityCode: String?,
    val entityType: String?,
    val mediaUrls: List<String>?,
    val requiredAchievements: List<AchievementsResponse.Achievement>?,
    val linkedAchievement: AchievementsResponse.Achievement?
) {
    @Keep
    enum class TYPE {
        @Keep OP_BEZOEK_BIJ,

        @Keep HOEDZOEKER,

        @Keep GAME,

        @Keep DEEPLINK,

        @Keep LINK_TO_PAGE,

        @Keep LINK_TO_END,

        @Keep ANCHOR
    }
}
