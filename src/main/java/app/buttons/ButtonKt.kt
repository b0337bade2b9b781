/*
 * Draws the button body that the follow, download and favourite buttons build on, from a style, a
 * label and optional icons. The style supplies shape, padding, colors, icon size and text style.
 * The enabled and selected flags then pick the colors and accessibility semantics, and decide
 * whether a click reaches onClick. Pressed state is read from one remembered interaction source
 * that is also passed to the press handler, so the container and text show their pressed colors
 * while a press lasts.
 */
@file:JvmName("ButtonKt")

package app.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import app.ui.icons.ButtonIcon
import app.ui.modifier.pressClickable
import app.ui.semantics.disabledSemantics
import app.ui.semantics.enabledSemantics
import app.ui.semantics.hideFromAccessibility
import app.ui.semantics.loadingSemantics
import app.buttons.styles.ContentButtonStyle as ButtonStyle
import app.text.StyledText
import theme.isLargeScreen

@Composable
internal fun ButtonContent(
    style: ButtonStyle,
    modifier: Modifier,
    text: String,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    selected: Boolean = false,
    iconStart: ButtonIcon? = null,
    iconEnd: ButtonIcon? = null,
) {
    // Remembered so the same source survives recomposition; the press handler and the
    // pressed-state reader must share it for the pressed colors to appear.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    val shape = RoundedCornerShape(style.cornerRadius)

    // With fillsMaxWidth the button stretches to its parent's width; otherwise the caller's
    // modifier alone decides the width.
    val sizedModifier =
        if (style.fillsMaxWidth) {
            modifier.fillMaxWidth()
        } else {
            modifier
        }

    // Clicks are ignored while the button shows its placeholder.
    val clickableModifier =
        sizedModifier.pressClickable(interactionSource) {
            // A disabled button also drops the click, and a null onClick makes the press do
            // nothing.
            if (enabled && !selected) onClick?.invoke()
        }

    // Pressed is checked first, so it wins over both other colors: pressed=true with enabled=false
    // still gives pressedContainer.
    val color = when {
        pressed -> style.colors.pressedContainer
        enabled -> style.colors.container
        else -> style.colors.disabledContainer
    }

    val contentModifier =
        clickableModifier
            .background(color, shape)
            .then(
                if (selected) {
                    Modifier
                        .loadingSemantics()
                        .disabledSemantics()
                } else {
                    Modifier.enabledSemantics(enabled)
                },
            )
            .let { current ->
                style.colors.stroke?.let { borderColor ->
                    current.border(BorderStroke(1.dp, borderColor), shape)
                } ?: current
            }
            .padding(
                start = style.paddingStart,
                top = style.paddingTop,
                end = style.paddingEnd,
                bottom = style.paddingBottom,
            )

    Row(
        modifier = contentModifier,
        horizontalArrangement =
            Arrangement.spacedBy(
                if (isLargeScreen()) 16.dp else 8.dp,
                Alignment.CenterHorizontally,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Keeps the text aligned with buttons that do show icons.
        val reserveIconSpace = iconStart == null && iconEnd == null && style.reserveIconSpace
        if (iconStart != null) {
            Image(
                painter = iconStart.painter,
                contentDescription = null,
                modifier = Modifier.size(style.iconSize).hideFromAccessibility(),
                colorFilter = ColorFilter.tint(iconStart.tint),
            )
        } else if (reserveIconSpace) {
            // Spacers are added only when both icons are missing. One of icon size goes on each
            // side so the label sits where it would beside icons; with a single icon, the other
            // side gets no spacer.
            Spacer(modifier = Modifier.size(style.iconSize).hideFromAccessibility())
        }
        // While selected, the label is hidden from accessibility, leaving the loading semantics on
        // the container to be announced.
        val textModifier =
            Modifier
                .wrapContentWidth()
                .then(if (selected) Modifier.hideFromAccessibility() else Modifier)
        val textStyle = style.textStyle
        // Same order as the container color: pressed, then enabled, then disabled.
        val textColor = when {
            pressed -> style.colors.pressedText
            enabled -> style.colors.text
            else -> style.colors.disabledText
        }
        StyledText(
            style = textStyle.copy(color = textColor),
            modifier = textModifier,
            text = text,
        )
        if (iconEnd != null) {
            Image(
                painter = iconEnd.painter,
                contentDescription = null,
                modifier = Modifier.size(style.iconSize).hideFromAccessibility(),
                colorFilter = ColorFilter.tint(iconEnd.tint),
            )
        } else if (reserveIconSpace) {
            Spacer(modifier = Modifier.size(style.iconSize).hideFromAccessibility())
        }
    }
}
