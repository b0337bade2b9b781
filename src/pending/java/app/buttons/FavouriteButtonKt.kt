/*
 * Renders a favourite toggle through ButtonContent with a fixed label and a leading star icon. The
 * favourite status decides the active styling, the star fill and the semantics, and isMiniVersion
 * decides the size.
 */
package app.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ui.follow.ActiveFollowButtonStyle
import app.buttons.styles.ActiveMiniFollowButtonStyle
import ui.follow.FollowButtonStyle
import ui.follow.MiniFollowButtonStyle
import app.ui.compose.buttonIcon
import app.ui.semantics.loadingSemantics
import app.ui.semantics.selectedSemantics
import nl.garnolin.donaldduck.style.R

@Composable
fun FavouriteButton(
    favouriteState: FavouriteStatus,
    onClick: () -> Unit,
    modifier: Modifier,
    isMiniVersion: Boolean = false,
) {
    // Only a status equal to FavouriteOn gets an active style; every other status uses the
    // inactive ones.
    val style =
        if (favouriteState == FavouriteOn) {
            if (isMiniVersion) ActiveMiniFollowButtonStyle else ActiveFollowButtonStyle
        } else {
            if (isMiniVersion) MiniFollowButtonStyle else FollowButtonStyle
        }

    // The filled star shows for every status except FavouriteOff and FavouriteDisabled, which get
    // the outline star.
    val icon =
        if (favouriteState !is FavouriteOff && favouriteState !is FavouriteDisabled) {
            R.drawable.ic_star
        } else {
            R.drawable.ic_star_outline
        }

    // A tracking status is passed as selected, so clicks are dropped and the button is announced
    // as loading.
    val isTracking = (favouriteState is TrackingState)
    val trackingModifier =
        if (isTracking) {
            Modifier.loadingSemantics()
        } else {
            Modifier.selectedSemantics(favouriteState is FavouriteOn)
        }
    val iconStart = buttonIcon(icon, style.colors.content)

    ButtonContent(
        style,
        modifier.then(trackingModifier),
        text = stringResource(R.string.favourite_button_text),
        onClick = onClick,
        selected = isTracking,
        iconStart = iconStart,
    )
}
