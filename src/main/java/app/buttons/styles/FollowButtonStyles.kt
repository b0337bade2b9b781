package app.buttons.styles

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.button.ButtonColors

/**
 * The follow button's two looks (used by
 * app.buttons.FollowButton): filled while not followed, white with a stroke once followed.
 */
object UnfollowedButtonStyle : ContentButtonStyle(
    8.dp, false, 16.dp, 8.dp, 16.dp, 8.dp, 20.dp, false,
    TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold), ButtonColors.defaultColors,
)

object FollowedButtonStyle : ContentButtonStyle(
    8.dp, false, 16.dp, 8.dp, 16.dp, 8.dp, 20.dp, false,
    TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold), ButtonColors.inverseColors,
)
