/*
 * Maps each edition key string to the achievements found in that edition.
 */
package nl.garnolin.donaldduck.data.achievements.remote

import androidx.annotation.Keep

@Keep
data class HoedzoekersInEditionResponse(val editions: Map<String, List<AchievementsResponse.Achievement>>)
