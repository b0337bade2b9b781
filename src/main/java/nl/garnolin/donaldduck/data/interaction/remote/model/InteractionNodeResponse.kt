/*
 * Describes one interaction node: its id, pages, decision choices, and main or end flags.
 */
package nl.garnolin.donaldduck.data.interaction.remote.model

import androidx.annotation.Keep

@Keep
data class InteractionNodeResponse(
    val id: String,
    val pages: List<String>,
    val mainNode: Boolean,
    val decisions: List<DecisionChoiceResponse>,
    val endNode: Boolean,
)
