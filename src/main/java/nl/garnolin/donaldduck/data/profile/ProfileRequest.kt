/*
 * Bundles a nullable name, birth date and avatar id for one profile.
 */
package nl.garnolin.donaldduck.data.profile

import androidx.annotation.Keep
import java.util.Date

@Keep
data class ProfileRequest(
    val name: String?,
    val dateOfBirth: Date?,
    val avatarId: String?
)
