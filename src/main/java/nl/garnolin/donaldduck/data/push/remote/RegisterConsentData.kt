/*
 * Refers to a consent question by id alone, inside RegisterCategory.
 */
package nl.garnolin.donaldduck.data.push.remote

import androidx.annotation.Keep

@Keep
internal data class RegisterConsentData(
    val consentQuestionId: String,
)
