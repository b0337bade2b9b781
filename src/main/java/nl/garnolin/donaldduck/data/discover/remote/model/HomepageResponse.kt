/*
 * Wraps the homepage payload, whose only field is a required layout.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep

@Keep
data class HomepageResponse(
        val layout: LayoutResponse,
)
