/*
 * Wraps the list of background items returned in a single response.
 */
package nl.garnolin.donaldduck.data.background

import androidx.annotation.Keep

@Keep
internal data class BackgroundResponse(val items: List<BackgroundItemResponse>)
