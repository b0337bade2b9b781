package recommendation

import app.model2.RecommendationType as EditionType

/**
 * A recommendation as the recommendations cache keeps it (used by
 * recommendations2.RecommendationMapper, which makes its two kinds of the response).
 */
sealed class RecommendationItem

/** A comic to read next: its code, image, title, description, parent brand and edition type. */
data class ComicRecommendation(val code: String, val image: String, val title: String, val description: String, val brand: String, val editionType: EditionType) : RecommendationItem()

/** Any other recommendation (an edition), with the same fields. */
data class GenericRecommendation(val code: String, val image: String, val title: String, val description: String, val brand: String, val editionType: EditionType) : RecommendationItem()
