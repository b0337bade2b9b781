/*
 * One profile with a required id, optional name and birth date, and an optional nested avatar.
 */
package nl.garnolin.donaldduck.data.profile.remote

import androidx.annotation.Keep
import java.util.Date

@Keep
data class ProfileResponse(
    val id: String,
    val name: String?,
    val dateOfBirth: Date?,
    val avatar: ProfileAvatar?
)
