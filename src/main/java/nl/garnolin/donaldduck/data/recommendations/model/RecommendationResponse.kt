/*
 * Holds one recommendation, typed as a comic or an edition. @Keep stops code shrinking from
 * removing or renaming its fields and enum constants.
 */
package nl.garnolin.donaldduck.data.recommendations.model

import androidx.annotation.Keep

@Keep
internal data class RecommendationResponse(
    val code: String,
    val image: String,
    val title: String,
    val description: String?,
    val recommendationDescription: String,
    val entityType: Type,
    val tags: List<String>?,
) {
    @Keep
    enum class Type {
        @Keep
        COMIC,
        @Keep
        EDITION,
    }
}
