/*
 * Wraps the list of avatar items returned in a single response.
 */
package nl.garnolin.donaldduck.data.avatar

import androidx.annotation.Keep

@Keep
internal data class AvatarResponse(val items: List<AvatarItemResponse>)
