/*
 * Avatar with a non-null id, display name and image URL.
 */
package nl.garnolin.donaldduck.data.profile.remote

import androidx.annotation.Keep

@Keep
data class ProfileAvatar(
    val id: String,
    val name: String,
    val imageUrl: String
)
