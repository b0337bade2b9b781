/*
 * Pairs a flavour and a business key with one consent question.
 */
package app.consent2

data class ConsentData(
    val flavour: String,
    val businessKey: String,
    val consentQuestion: ConsentQuestion
)
