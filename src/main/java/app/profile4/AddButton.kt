/*
 * Draws a circular add tile with a title caption under it. It uses the same square box and width
 * caps as ProfileImageContent. The Column is the one click target and carries the title as its
 * accessible description. The image and caption are marked hiddenFromAccessibility, so the tile is
 * announced once.
 */
package app.profile4

import accessibility.accessibleElement
import accessibility.hiddenFromAccessibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import interaction.clickableItem
import nl.garnolin.donaldduck.style.R
import text.AppText
import theme.appColors
import theme.isTablet
import typography.microTextStyle

/**
 * Whatever painter is passed, ic_add by default, is tinted with the avatar icon colour, so a
 * multicolour image renders in that single colour.
 */
@Composable
internal fun AddButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier,
    painter: Painter = painterResource(R.drawable.ic_add),
) {
    Column(
        modifier = modifier
            .testTag("add_button")
            .accessibleElement(contentDescription = title)
            .clickableItem(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Asks for a 1:1 box whose width is capped at 192dp on tablets and 156dp otherwise, so the
        // circle inside stays round at a bounded size.
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .widthIn(max = if (isTablet()) 192.dp else 156.dp),
        ) {
            // Modifier order matters here. The gradient circle is drawn first, clip then limits
            // the icon drawing to the circle, and the 1dp border is drawn over both.
            // ContentScale.Inside centres the icon and only ever shrinks it, never enlarges it.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = appColors().avatar.backgroundBrush,
                        shape = CircleShape,
                    )
                    .clip(CircleShape)
                    .border(
                        width = 1.dp,
                        color = appColors().avatar.border,
                        shape = CircleShape,
                    )
                    .hiddenFromAccessibility(),
                contentScale = ContentScale.Inside,
                colorFilter = ColorFilter.tint(appColors().avatar.icon),
            )
        }
        // The caption is visual only, because screen readers already get the same title from the
        // Column's contentDescription.
        AppText(
            modifier = Modifier
                .padding(top = if (isTablet()) 16.dp else 8.dp)
                .hiddenFromAccessibility(),
            style = microTextStyle(),
            text = title,
        )
    }
}
