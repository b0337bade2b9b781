/*
 * Draws one choice of an appearance picker as a column capped at 96dp wide, holding a preview
 * image, a title and a radio indicator. The selected flag sets the column's selected semantics,
 * the image's border colour and which radio drawable is shown. The border colour also depends on
 * the theme's dark flag.
 */
package quiz.radio

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.text.Text
import colors.BrandColors
import nl.garnolin.donaldduck.style.R
import options.RadioOptionItem
import theme.AppTheme
import typography.AppTypography

// A radio option of the appearance choice. The parameters take the names that its caller
// (AppearanceItemRenderer) passes them by; they stand for the option, its title, whether it is
// selected and its click.
@Composable
fun drawRadioOption(themeItem: RadioOptionItem, selectedTheme: String, isSelectedTheme: Boolean, onCanvasClicked: () -> Unit, modifier: Modifier) {
    // The click and the selected semantics are attached to the column as a whole rather than to
    // any one of its children.
    Column(
        modifier = modifier.widthIn(max = 96.dp).clickable(onClick = onCanvasClicked).semantics { this.selected = isSelectedTheme },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val icon = themeItem.icon
        val description = themeItem.contentDescription
        val cornerRadius = 4.dp
        val shape = RoundedCornerShape(cornerRadius)
        // This is a fresh Modifier rather than the caller's, so the children don't take on the
        // caller's width cap, click or semantics.
        val base = Modifier
        val clipped = base.clip(shape)
        val borderWidth = 1.dp
        // The colour comes from two flags, selected and dark theme, giving four colours; for
        // example, a selected option in the dark theme gets BrandColors.selectedDark.
        val borderColor = if (isSelectedTheme) {
            if (AppTheme.colors.isDark) BrandColors.selectedDark else BrandColors.selectedLight
        } else {
            if (AppTheme.colors.isDark) BrandColors.unselectedDark else BrandColors.unselectedLight
        }
        // The image is clipped to the same 4dp rounded shape that its 1dp border follows, so the
        // FillWidth-scaled image and its border share their corners.
        Image(icon, description, clipped.border(borderWidth, borderColor, RoundedCornerShape(cornerRadius)), contentScale = ContentScale.FillWidth)
        // selectedTheme is the title text. Its top padding is 16dp on large screens and 8dp
        // otherwise, and the indicator below uses the same rule.
        Text(
            AppTypography.titleStyle(),
            base.padding(top = if (AppTheme.isLargeScreen) 16.dp else 8.dp),
            selectedTheme,
        )
        // The indicator has no content description; its state is reported by the selected
        // semantics on the column.
        Image(
            painterResource(if (isSelectedTheme) R.drawable.ic_radio_on else R.drawable.ic_radio_off), null,
            base.padding(top = if (AppTheme.isLargeScreen) 16.dp else 8.dp),
        )
    }
}
