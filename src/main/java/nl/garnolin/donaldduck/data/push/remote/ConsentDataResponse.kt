/*
 * Ties a flavour and business key to one consent question.
 */
package nl.garnolin.donaldduck.data.push.remote

import androidx.annotation.Keep

@Keep
internal data class ConsentDataResponse(
    val flavour: String,
    val businessKey: String,
    val consentQuestion: ConsentQuestionResponse,
)
