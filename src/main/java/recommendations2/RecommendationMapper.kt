/*
 * Converts a recommendation response into a list item, choosing the item type from the response's
 * entity type.
 */
package recommendations2

import nl.garnolin.donaldduck.data.recommendations.model.RecommendationResponse
import recommendation.ComicRecommendation
import recommendation.GenericRecommendation
import recommendation.RecommendationItem
import app.util3.resolveEditionType

internal object RecommendationMapper {
    @JvmStatic
    fun toItem(
        response: RecommendationResponse,
        parentBrand: String,
    ): RecommendationItem =
        when (response.entityType) {
            // Only comic entities become ComicRecommendation and resolve the edition type with
            // true. Every other entity type becomes GenericRecommendation with false. Both pass a
            // missing description as an empty string and attach the caller's parentBrand.
            RecommendationResponse.Type.COMIC ->
                ComicRecommendation(
                    response.code,
                    response.image,
                    response.title,
                    response.description ?: "",
                    parentBrand,
                    resolveEditionType(response.tags, true),
                )
            else ->
                GenericRecommendation(
                    response.code,
                    response.image,
                    response.title,
                    response.description ?: "",
                    parentBrand,
                    resolveEditionType(response.tags, false),
                )
        }
}
