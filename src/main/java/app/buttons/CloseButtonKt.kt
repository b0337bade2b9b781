/*
 * Shows a close icon in a bordered box with rounded corners that calls onClick when pressed. It
 * uses a filled glyph in dark mode and is labelled for accessibility with the close string.
 */
package app.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.local.LocalDark
import app.ui.modifier.pressClickable
import app.ui.design.appColors
import theme.isLargeScreen
import nl.garnolin.donaldduck.style.R

@Composable
fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val painter =
        painterResource(
            if (LocalDark.current) {
                R.drawable.ic_close_filled
            } else {
                R.drawable.ic_close
            },
        )
    val contentDescription = stringResource(R.string.close)
    val tint = appColors().onBackground

    // Clip comes before background so the fill follows the 8dp rounded corners, and the border
    // uses the same shape. Padding, applied last, sets the space around the glyph: 8dp, or 16dp on
    // large screens.
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier =
            modifier
                .pressClickable(onClick = onClick)
                .clip(RoundedCornerShape(8.dp))
                .background(appColors().background)
                .border(BorderStroke(1.dp, appColors().onBackground), RoundedCornerShape(8.dp))
                .padding(if (isLargeScreen()) 16.dp else 8.dp),
        tint = tint,
    )
}
