/*
 * Pairs a category group id with the categories that belong to it.
 */
package nl.garnolin.donaldduck.data.push.remote

import androidx.annotation.Keep

@Keep
internal data class CategoriesResponse(
    val categoryGroupId: String,
    val categories: List<CategoryResponse>,
)
