/*
 * Groups all click areas that belong to one page, keyed by page id.
 */
package nl.garnolin.donaldduck.data.interaction.remote.model

import androidx.annotation.Keep

@Keep
data class ClickAreasResponse(
    val pageId: String,
    val clickArea: List<ClickAreaResponse>
) {
}
