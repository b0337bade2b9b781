/*
 * Draws a skeleton card shaped like a content card. It has a fixed-height image placeholder, two
 * text rows in loading state and a bottom spacer, all under shimmer and placeholder animation
 * modifiers. Two small factories build FileRef values from a TaggedHolder: one with an explicit
 * name and type, and one with only the holder.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dimens.horizontalPadding
import dimens.verticalSpacing
import effects.withLoadingShimmer
import effects.withPlaceholderAnimation
import files.FileRef
import modifiers.clickableNoRipple
import nl.garnolin.donaldduck.compose.placeholder.placeholder
import app.media.TaggedHolder
import text.StyledText
import theme.AppTheme
import typography.AppTypography

@Composable
fun LoadingPlaceholder(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickableNoRipple(onClick = {})
            .background(AppTheme.colors.card.background)
            .border(1.dp, AppTheme.colors.card.border, RoundedCornerShape(0.dp))
            .withLoadingShimmer()
            .withPlaceholderAnimation(null),
        verticalArrangement = Arrangement.spacedBy(verticalSpacing()),
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(341.dp)
                .placeholder(),
        )
        // Both text rows pass isLoading and no text. They use bodyLarge and then bodySmall,
        // echoing a subtitle line followed by a smaller description line.
        StyledText(
            style = AppTypography.bodyLarge.copy(textAlign = TextAlign.Start),
            modifier = Modifier.padding(start = horizontalPadding(), top = horizontalPadding(), end = horizontalPadding()),
            isLoading = true,
        )
        StyledText(
            style = AppTypography.bodySmall.copy(textAlign = TextAlign.Start),
            modifier = Modifier.padding(horizontal = horizontalPadding()),
            isLoading = true,
        )
        // The trailing spacer adds verticalSpacing on top of the arrangement gap, matching the
        // bottom margin of the content card.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(verticalSpacing()),
        )
    }
}

fun createNamedFile(
    fileLookup: TaggedHolder?,
    fileName: String,
    fileType: Int,
) = FileRef(fileLookup, fileName, fileType)

fun createFile(fileLookup: TaggedHolder?) = FileRef(fileLookup)
