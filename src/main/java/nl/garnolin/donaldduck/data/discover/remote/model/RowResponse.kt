/*
 * One row of widgets, kept in the order received.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep

@Keep
data class RowResponse(
    val widgets: List<WidgetResponse>
)
