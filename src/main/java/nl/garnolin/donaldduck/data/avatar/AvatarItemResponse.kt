/*
 * One avatar item, with an identifier, a display name and an image URL, all non-null strings.
 */
package nl.garnolin.donaldduck.data.avatar

import androidx.annotation.Keep

@Keep
internal data class AvatarItemResponse(
    val id: String,
    val name: String,
    val imageUrl: String
)
