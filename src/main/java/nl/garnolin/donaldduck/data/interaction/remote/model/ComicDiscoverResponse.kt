/*
 * Links a widget id to an optional page and an optional panel.
 */
package nl.garnolin.donaldduck.data.interaction.remote.model

import androidx.annotation.Keep

@Keep
data class ComicDiscoverResponse(
    val page: String?,
    val panel: String?,
    val widgetId: String
)
