/*
 * Immutable value pairing an avatar's id and name with its image URL.
 */
package nl.garnolin.donaldduck.domain.avatar

import androidx.annotation.Keep

@Keep
data class AvatarItem(
    val id: String,
    val name: String,
    val imageUrl: String
)
