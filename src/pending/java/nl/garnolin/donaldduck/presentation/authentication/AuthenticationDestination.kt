/*
 * Maps each authentication destination to the NavDirections used to go there.
 */
package nl.garnolin.donaldduck.presentation.authentication

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.DestinationDirection
import nl.garnolin.donaldduck.presentation.NavigationDirection

@Keep
sealed class AuthenticationDestination : Parcelable {

    /**
     * Computed anew on each read. Login passes its email, password and token, plus false, into a
     * NavigationDirection. The two access-error objects are wrapped in DestinationDirection with
     * themselves. Session-expired and welcome use fixed action IDs with no arguments.
     */
    @Suppress("KDocMissingDocumentation")
    val direction: NavDirections
        get() = when (this) {
            is LoginDestination -> NavigationDirection(email, password, token, false)
            NoAccessDestination -> DestinationDirection(NoAccessDestination)
            NotAuthorizedDestination -> DestinationDirection(NotAuthorizedDestination)
            SessionExpiredDestination -> ActionOnlyNavDirections(R.id.to_session_expired)
            WelcomeDestination -> ActionOnlyNavDirections(R.id.to_welcome)
        }
}
