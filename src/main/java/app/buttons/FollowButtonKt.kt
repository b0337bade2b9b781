/*
 * Maps a follow status onto ButtonContent. A followed status gets FollowedButtonStyle, a star icon
 * and the followed label; any other status gets the unfollowed style, an add icon and the
 * unfollowed label.
 */
package app.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.buttons.styles.FollowedButtonStyle
import app.buttons.styles.UnfollowedButtonStyle
import app.ui.compose.FollowStatus
import app.ui.compose.buttonIcon
import app.ui.semantics.loadingSemantics
import app.ui.semantics.selectedSemantics
import nl.garnolin.donaldduck.style.R

@Composable
fun FollowButton(
    followState: FollowStatus,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any status other than FollowedState counts as not followed.
    val followed = (followState is FollowedState)
    val style =
        if (followed) {
            FollowedButtonStyle
        } else {
            UnfollowedButtonStyle
        }

    val icon =
        when (followed) {
            true -> R.drawable.ic_star
            false -> R.drawable.ic_add
        }
    val text =
        when (followed) {
            true -> R.string.followed_text
            false -> R.string.unfollowed_text
        }
    // An UnfollowedState is passed as selected, so it gets loading semantics and ButtonContent
    // ignores its clicks.
    val selected = (followState is UnfollowedState)
    val buttonModifier =
        modifier.then(
            if (selected) {
                Modifier.loadingSemantics()
            } else {
                Modifier.selectedSemantics(followed)
            },
        )
    // Exactly one of the two icons is kept, tinted with the style's text color: at the start for a
    // LeadingIconFollowState, at the end otherwise.
    val iconStart =
        buttonIcon(icon, style.colors.text)
            .takeIf { followState is LeadingIconFollowState }
    val iconEnd =
        buttonIcon(icon, style.colors.text)
            .takeIf { followState !is LeadingIconFollowState }
    ButtonContent(
        style,
        buttonModifier,
        text = stringResource(text),
        onClick = onClick,
        selected = selected,
        iconStart = iconStart,
        iconEnd = iconEnd,
    )
}
