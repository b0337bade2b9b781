/*
 * Renders a full-width card with an optional title strip and an illustration, followed by an
 * optional subtitle, description and secondary action button. The whole card and the action button
 * both call the same onActionClick callback. The spacers above and below the text block appear
 * only when at least one of subtitle, description or action text is non-empty. This means a card
 * with only an image has no extra gap under it.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import buttons.ActionButton
import dimens.horizontalPadding
import dimens.verticalSpacing
import ui.header.Header
import app.illustration.Illustration
import modifiers.clickableNoRipple
import styles.ButtonVariant
import text.StyledText
import theme.AppTheme
import typography.AppTypography

@Composable
fun ContentHeader(
    header: Header,
    illustration: Illustration,
    modifier: Modifier = Modifier,
    subtitle: String?,
    description: String?,
    dimmed: Boolean = false,
    actionText: String? = null,
    onActionClick: () -> Unit,
) {
    // Only the top corners are rounded, and only when a title is shown
    val cornerRadius = if (header.hasTitle()) 8.dp else 0.dp

    // The click handler sits on the outer column, so a tap anywhere on the card runs
    // onActionClick, not just a tap on the button. The border reuses the top-only rounding chosen
    // above.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickableNoRipple(onClick = onActionClick)
            .background(AppTheme.colors.card.background)
            .border(1.dp, AppTheme.colors.card.border, RoundedCornerShape(cornerRadius, cornerRadius, 0.dp, 0.dp)),
    ) {
        if (header.hasTitle()) {
            // The title is drawn under the same hasTitle check that decides the corner radius, so
            // the rounded corners and the title strip appear together.
            TitleFactory(header, null, null, null)
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(verticalSpacing()),
        ) {
            ImageBox(illustration, null)

            // This check is repeated for the bottom spacer. For example, subtitle null,
            // description empty and actionText null gives neither spacer, leaving just the image.
            if (!subtitle.isNullOrEmpty() || !description.isNullOrEmpty() || !actionText.isNullOrEmpty()) {
                // This spacer has no height, so its only effect is one more spacedBy gap between
                // the image and the text.
                Spacer(Modifier.fillMaxWidth())
            }

            if (!subtitle.isNullOrEmpty()) {
                StyledText(
                    style = AppTypography.bodyLarge.copy(textAlign = TextAlign.Start),
                    modifier = Modifier.padding(horizontal = horizontalPadding()).testTag("subtitle"),
                    text = subtitle,
                )
            }

            // The description fades in and out instead of being inserted or removed. The
            // empty-string fallback covers the exit fade, which still composes the content after
            // description has become null.
            AnimatedVisibility(
                visible = !description.isNullOrEmpty(),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                DescriptionText(
                    text = description ?: "",
                    dimmed = dimmed,
                )
            }

            if (!actionText.isNullOrEmpty()) {
                ActionButton(
                    variant = ButtonVariant.Secondary,
                    modifier = Modifier.padding(horizontal = horizontalPadding()).testTag("action"),
                    text = actionText,
                    onClick = onActionClick,
                )
            }

            // This spacer has an explicit height on top of the arrangement gap before it, giving
            // the text block a larger bottom margin than the gaps between its rows.
            if (!subtitle.isNullOrEmpty() || !description.isNullOrEmpty() || !actionText.isNullOrEmpty()) {
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(verticalSpacing()),
                )
            }
        }
    }
}
