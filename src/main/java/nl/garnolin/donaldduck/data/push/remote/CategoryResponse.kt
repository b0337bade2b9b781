/*
 * Describes one category: id, name, type, consent entries and a nullable subscription state.
 */
package nl.garnolin.donaldduck.data.push.remote

import androidx.annotation.Keep

@Keep
internal data class CategoryResponse(
    val categoryId: String,
    val name: String,
    val categoryType: String,
    val subscriptionState: SubscriptionStateResponse?,
    val consentData: List<ConsentDataResponse>,
)
