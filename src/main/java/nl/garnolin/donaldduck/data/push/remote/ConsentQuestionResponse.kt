/*
 * Carries a consent question's id together with its question text.
 */
package nl.garnolin.donaldduck.data.push.remote

import androidx.annotation.Keep

@Keep
internal data class ConsentQuestionResponse(
    val consentQuestionId: String,
    val question: String,
)
