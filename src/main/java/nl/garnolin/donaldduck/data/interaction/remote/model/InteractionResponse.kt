/*
 * Groups an interaction's decision nodes, discover entries and click areas into one response
 * object.
 */
package nl.garnolin.donaldduck.data.interaction.remote.model

import androidx.annotation.Keep

@Keep
data class InteractionResponse(
    val decisions: List<InteractionNodeResponse>,
    val interactions: List<ComicDiscoverResponse>,
    val clickAreas: List<ClickAreasResponse>,
)
