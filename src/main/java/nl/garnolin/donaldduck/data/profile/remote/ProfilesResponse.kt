/*
 * Pairs the list of profiles with an optional account record.
 */
package nl.garnolin.donaldduck.data.profile.remote

import androidx.annotation.Keep

@Keep
data class ProfilesResponse(val profiles: List<ProfileResponse>, val account: AccountResponse?)
