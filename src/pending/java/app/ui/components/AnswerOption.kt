/*
 * Draws one poll answer as a bordered, rounded box holding its text and, while loading or once
 * results exist, an animated answer bar. Everything follows from the answer's type. Selected
 * results swap to palette colors, result types supply a percentage, loading types show a
 * placeholder with no click handling, and each type gets its own test tag. The pressed state comes
 * from the interaction source that the clickable modifier feeds, so background, border and text
 * color all follow a press.
 */
package app.ui.components

import accessibility.hiddenFromAccessibility
import accessibility.loadingSemantics
import accessibility.optionSemantics
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import modifiers.noRippleClickable
import nl.garnolin.donaldduck.compose.placeholder.placeholder
import nl.garnolin.donaldduck.style.R
import palette.Palette
import app.poll.DuckPollAnswer
import app.poll.DuckPollAnswerType
import pollstyle.PollStyle
import app.database3.ScreenSpacing
import text.Text
import theme.themeSettings
import theme.windowInfo
import typography.AppTypography

/**
 * Display of a individual DuckPoll Answer option,
 * takes care of showing the correct color
 * to match the current state (selected / not selected, answered/ unanswered)
 *
 * @param metadata The details of this individual option
 * @param modifier the modifier for the top level node
 * @param onClick  the callback we trigger when the option is chosen
 */
@Composable
internal fun AnswerOption(
    metadata: DuckPollAnswer,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val text = metadata.text
    val type = metadata.type
    // remember keeps the same source across recompositions, so isPressed keeps tracking the
    // clickable that receives it.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val shape = RoundedCornerShape(PollStyle.cornerRadius)
    // Only ResultSelected counts as selected, so LoadingSelected keeps the PollStyle colors.
    val isSelected = type is DuckPollAnswerType.ResultSelected
    val colors = if (isSelected) {
        // A selected result takes its colors from the light or dark palette
        val palette = if (themeSettings.isDarkMode) Palette.Dark else Palette.Light
        // copy overrides only the normal and pressed colors, so the loading colors stay those of
        // PollStyle.colors.
        PollStyle.colors.copy(
            background = palette.background,
            pressedBackground = palette.accent.surface,
            border = palette.background,
            pressedBorder = palette.accent.surface,
            text = palette.content,
            pressedText = palette.accent.onSurface,
        )
    } else {
        PollStyle.colors
    }
    // Unanswered and loading types get null here, which later selects the unanswered description
    // and hides the bar unless loading.
    val percentage: Int? = when (type) {
        is DuckPollAnswerType.ResultSelected -> type.percentage
        is DuckPollAnswerType.ResultNotSelected -> type.percentage
        else -> null
    }
    val isLoading = type is DuckPollAnswerType.LoadingSelected ||
        type is DuckPollAnswerType.LoadingNotSelected
    // The when has no else branch, so every answer type must map to a tag here.
    val testTag = when (type) {
        DuckPollAnswerType.Unanswered -> "unanswered_option"
        DuckPollAnswerType.LoadingSelected -> "loading_option_selected"
        DuckPollAnswerType.LoadingNotSelected -> "loading_option_not_selected"
        is DuckPollAnswerType.ResultSelected -> "result_option_selected"
        is DuckPollAnswerType.ResultNotSelected -> "result_option_not_selected"
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag(testTag)
            .then(
                if (isLoading) {
                    // While loading, the box is only a placeholder with no click handler or
                    // background, so taps do nothing.
                    Modifier.placeholder(shape = shape)
                } else {
                    // The interaction source passed here is the one isPressed reads from.
                    Modifier
                        .noRippleClickable(
                            interactionSource = interactionSource,
                            onClick = onClick
                        )
                        .background(
                            color = if (isPressed) colors.pressedBackground else colors.background,
                            shape = shape
                        )
                }
            )
            .border(
                border = BorderStroke(
                    width = 1.dp,
                    color = when {
                        // Loading takes precedence over pressed; a null border color falls back to
                        // Color.Transparent, leaving no visible border.
                        isLoading -> colors.loadingBorder
                        isPressed -> colors.pressedBorder
                        else -> colors.border
                    } ?: Color.Transparent
                ),
                shape = shape
            )
            .padding(
                horizontal = PollStyle.horizontalPadding,
                vertical = if (windowInfo.isCompact) {
                    // Compact windows use the style's vertical padding, and other windows use the
                    // large button dimension resource.
                    PollStyle.verticalPadding
                } else {
                    dimensionResource(R.dimen.large_button_vertical_padding)
                }
            )
            .then(
                if (isLoading) {
                    Modifier.loadingSemantics(null)
                } else {
                    // With a percentage of 40, the answered string is formatted with the text and
                    // 40. With null, it is formatted with 0, then dropped by takeIf, and the
                    // unanswered string is used instead.
                    val description = stringResource(R.string.poll_answered_result, text, percentage ?: 0)
                        .takeIf { percentage != null }
                        ?: stringResource(R.string.poll_unanswered_result, text)
                    // The selected flag and the spoken description describe the whole option,
                    // which is why the inner text is hidden from accessibility.
                    Modifier.optionSemantics(selected = isSelected, contentDescription = description)
                }
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .hiddenFromAccessibility()
                .then(
                    if (type is DuckPollAnswerType.Unanswered) {
                        // No bar follows an unanswered option, so it gets padding above and below.
                        // If medium were 16.dp, that would be 16.dp on each side. Other types get
                        // only a bottom gap before the bar.
                        Modifier.padding(vertical = ScreenSpacing.medium / 2 + 8.dp)
                    } else {
                        Modifier.padding(bottom = ScreenSpacing.medium)
                    }
                ),
            text = metadata.text,
            style = AppTypography.Poll.selectableItem.copy(
                color = when {
                    // Same precedence as the border: loading first, then pressed, then the normal
                    // color.
                    isLoading -> colors.loadingText
                    isPressed -> colors.pressedText
                    else -> colors.text
                },
                textAlign = TextAlign.Start,
            ),
        )

        // Qualified call keeps the scope-free overload inside the Column
        androidx.compose.animation.AnimatedVisibility(
            visible = isLoading || percentage != null,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // While loading, the bar receives a null percentage together with isLoading set to
            // true.
            AnswerBar(
                percentage = percentage,
                colors = colors,
                answer = metadata,
                isLoading = isLoading,
            )
        }
    }
}
