/*
 * Pairs the achievements with the fully read comic codes; the code list may be null, unlike the
 * achievements list.
 */
package nl.garnolin.donaldduck.data.reader.progress.model

import androidx.annotation.Keep
import nl.garnolin.donaldduck.data.achievements.remote.AchievementsResponse

@Keep
data class ReadingProgressResponse(
    val achievements: List<AchievementsResponse.Achievement>,
    val fullyReadComicCodes: List<String>?
)
