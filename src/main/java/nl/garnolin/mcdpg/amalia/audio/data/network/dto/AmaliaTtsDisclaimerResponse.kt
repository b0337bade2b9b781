/*
 * Carries a disclaimer message and an optional more-info button label and link; any missing JSON
 * key decodes as null.
 */
package nl.garnolin.mcdpg.amalia.audio.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class AmaliaTtsDisclaimerResponse(
    val message: String? = null,
    val moreInfoButtonLabel: String? = null,
    val moreInfoButtonLink: String? = null,
)
