/*
 * Value holding a consent question's id and its text.
 */
package app.consent2

data class ConsentQuestion(
    val consentQuestionId: String,
    val question: String,
)
