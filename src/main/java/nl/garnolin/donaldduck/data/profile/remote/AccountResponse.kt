/*
 * Account details whose fields both default to null when not given.
 */
package nl.garnolin.donaldduck.data.profile.remote

import androidx.annotation.Keep
import java.util.Date

@Keep
data class AccountResponse(val clubCardId: String? = null, val memberSince: Date? = null)
