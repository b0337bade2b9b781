/*
 * Consent category record: id, name, type, subscription state and its consent entries.
 */
package app.consent2

data class Category(
            val categoryId:String,
    val name: String,
    val categoryType: String,
    val subscriptionState: SubscriptionState,
    val consentData: List<ConsentData>
)
