/*
 * Renders markup text that can collapse to a prefix ending in a styled read-more label once it
 * passes maxLines characters, and toggles on tap. A remembered flag picks the collapsed or the
 * full string, which is rebuilt on each composition.
 */
package app.ui4

import androidx.compose.animation.animateContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import app.richtext.RichTextConverter
import app.theme2.ColorPalette
import app.ui.modifier.clickableModifier
import nl.garnolin.donaldduck.style.R

@Composable
fun ExpandableText(
    text: String?,
    style: TextStyle,
    modifier: Modifier,
    expanded: Boolean,
    maxLines: Int = 180,
    readMore: String = stringResource(R.string.read_more),
    readMoreColor: Color = ColorPalette.colorInk
) {
    // Seeded from expanded only on first composition, so later changes to that argument are
    // ignored.
    val textExpanded = remember { mutableStateOf(expanded) }
    val annotatedText = RichTextConverter.toRichText(RichTextConverter.fromMarkup(text ?: ""))
    // maxLines counts characters of the converted text, not rendered lines.
    val isTooLong = annotatedText.text.length > maxLines
    // Text within the limit gets no click handling.
    val appliedClickModifier = if (isTooLong) {
        Modifier.clickableModifier(null) {
            textExpanded.value =
                !textExpanded.value
        }
    } else {
        Modifier
    }
    val displayText = buildAnnotatedString {
        if (!textExpanded.value && annotatedText.text.length > maxLines) {
            // Example: with maxLines 180 and a 9-character label, 171 characters remain before
            // trailing spaces and dots are trimmed. Only the plain text is kept, so spans in the
            // prefix are dropped.
            val subText = annotatedText.subSequence(0, maxLines)
            // Leave room for the "read more" label and drop trailing dots and spaces
            append(
                subText.text.dropLast(readMore.length)
                    .trimEnd { it.isWhitespace() || it == '.' }
            )
            append("... ")
            // The label takes the font settings of style, so only its color differs from the body
            // text.
            withStyle(
                SpanStyle(
                    color = readMoreColor,
                    fontSize = style.fontSize,
                    fontWeight = style.fontWeight,
                    fontFamily = style.fontFamily,
                    textDecoration = style.textDecoration
                )
            ) {
                append(readMore)
            }
        } else {
            append(annotatedText)
        }
    }
    // animateContentSize after the click modifier animates the size change when the text is
    // toggled.
    Text(
        text = displayText,
        modifier = modifier.then(appliedClickModifier).animateContentSize(),
        color = style.color,
        fontSize = style.fontSize,
        fontWeight = style.fontWeight,
        fontFamily = style.fontFamily,
        letterSpacing = 0.sp,
        textDecoration = style.textDecoration,
        textAlign = style.textAlign,
        lineHeight = style.lineHeight
    )
}
