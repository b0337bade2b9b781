/*
 * Wraps a list of edition entries, each holding one nested InteractionResponse under interactions.
 */
package nl.garnolin.donaldduck.data.interaction.remote.model

import androidx.annotation.Keep

@Keep
data class EditionInteractionResponse(
    val interactions: List<EditionInnerInteractionResponse>
) {
    @Keep
    data class EditionInnerInteractionResponse(
        val interactions: InteractionResponse
    )
}
