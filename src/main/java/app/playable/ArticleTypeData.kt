/*
 * Parcelable singleton type data that contentType maps to ContentType.Article.
 */
package app.playable

import kotlinx.parcelize.Parcelize

@Parcelize
object ArticleTypeData : TrackingParameters
