/*
 * Holds the data classes that a remote achievements payload maps into: a list of achievements,
 * each with nested children, progress, images, rules and configuration. Fields typed nullable may
 * be missing from the payload, while the others must be present. Every class and enum constant is
 * marked @Keep, so shrinking leaves their names in place for matching payload keys.
 */
package nl.garnolin.donaldduck.data.achievements.remote

import androidx.annotation.Keep
import nl.garnolin.donaldduck.data.page.RectResponse
import java.util.Date

@Keep
data class AchievementsResponse(
    val achievements: List<Achievement>,
) {
    @Keep
    data class Achievement(
        val id: Int,
        val parentId: Int?,
        val type: TYPE?,
        val children: List<Children>?,
        val bounds: RectResponse?,
        val title: String?,
        val description: String?,
        val progress: Progress?,
        val images: List<Image>,
        val achievedDate: Date?,
        val rules: Rules,
        val configuration: Configuration,
        val notificationText: String?
    ) {
        companion object {
            /**
             * Holds one shared list in the companion that groups GROUP and OBJECTIVE as collection
             * types.
             */
            val COLLECTION_TYPES = listOf(TYPE.GROUP, TYPE.OBJECTIVE)
        }

        @Keep
        enum class TYPE {
            @Keep GROUP,
            @Keep TIERED,
            @Keep TRIGGER,
            @Keep OBJECTIVE,
            @Keep SINGLE,
            @Keep BOARD,
            @Keep META,
            @Keep ROOT,
            @Keep UNKNOWN
        }
    }

    @Keep
    data class Children(
        val id: Int,
        val title: String?,
        val bounds: RectResponse?,
        val description: String?,
        val images: List<Image>,
        val achievedDate: Date?,
        val notificationText: String?
    )

    @Keep
    data class Configuration(
        val hidden: Boolean,
        val showProgressBar: Boolean,
        val showRanks: Boolean,
        val quiet: Boolean,
        val animation: String?
    )

    @Keep
    data class Image(
        val url: String,
        val tags: List<String>
    )

    @Keep
    data class Progress(
        val progress: Int,
        val count: Int
    )

    @Keep
    data class Rules(
        val ruleCount: Int,
        val ruleType: String,
        val ruleEntity: String?,
        val sortKey: String?
    )
}
