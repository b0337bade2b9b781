/*
 * Wraps the source system id sent with a device registration.
 */
package nl.garnolin.donaldduck.data.push.remote

import androidx.annotation.Keep

@Keep
internal data class RegisterConsentRegistrationData(
    val sourceSystemId: String,
)
