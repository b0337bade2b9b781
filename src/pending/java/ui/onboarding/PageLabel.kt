/*
 * Draws a centred page label. A null text shows a loading placeholder, and any other text is shown
 * after a tinted pages icon. Both branches apply labelLayout to the caller's modifier, so the
 * label keeps the same layout whether it is loading or loaded.
 */
package ui.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import modifiers.labelLayout
import modifiers.loadingEffect
import modifiers.placeholderSize
import nl.garnolin.donaldduck.style.R
import text.LoadingText
import theme.AppTheme
import typography.AppTypography

@Composable
fun PageLabel(
    text: String?,
    modifier: Modifier = Modifier
) {
    // Only null selects the placeholder. An empty string still takes the loaded branch and shows
    // the icon beside empty text.
    if (text == null) {
        // No text yet: show a loading placeholder
        Row(
            modifier = modifier.labelLayout().loadingEffect(null),
            horizontalArrangement = Arrangement.Center,
        ) {
            // With no text given, the placeholder is sized by placeholderSize and flagged as
            // loading.
            LoadingText(
                style = AppTypography.label,
                modifier = Modifier.placeholderSize(),
                loading = true,
            )
        }
    } else {
        Row(
            modifier = modifier.labelLayout(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // contentDescription is null, so accessibility services skip the icon and read only
            // the text.
            Image(
                painter = painterResource(R.drawable.ic_pages),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.iconTint),
            )
            Spacer(Modifier.size(2.dp))
            // The text is start-aligned inside the centred row, directly after the 2 dp gap.
            LoadingText(
                style = AppTypography.label.copy(textAlign = TextAlign.Start),
                text = text,
            )
        }
    }
}
