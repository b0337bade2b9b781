/*
 * Holds a layout as an ordered list of row responses.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep

@Keep
data class LayoutResponse(
    val rows: kotlin.collections.List<RowResponse>
)
