/*
 * Renders styled text inside box constraints and keeps it within maxLines. When the text
 * overflows, it is cut and a styled placeholder is appended. The text is first wrapped in one span
 * style and measured against the box constraints. The placeholder is measured on its own. If the
 * text overflows, the code walks back from the end of the last visible line to the first offset
 * where the placeholder still fits. The text before that offset is joined with the placeholder.
 * Accessibility always reads the full, uncut text.
 */
package app.ui.text

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle

class ConstrainedTextLambda(
    val text: AnnotatedString,
    val style: SpanStyle,
    val placeholder: String,
    val placeholderStyle: SpanStyle,
    val textMeasurer: TextMeasurer,
    val maxLines: Int,
    val layoutStyle: TextStyle
) {

    @Composable
    fun invoke(scope: BoxWithConstraintsScope) {
        val constraints = scope.constraints
        val annotatedStringBuilder = AnnotatedString.Builder()
        // The pop in finally closes the span at the style index from pushStyle, so the style
        // covers exactly the appended text.
        val styleIndex = annotatedStringBuilder.pushStyle(style)

        try {
            annotatedStringBuilder.append(text)
        } finally {
            annotatedStringBuilder.pop(styleIndex)
        }

        val builtAnnotated = annotatedStringBuilder.toAnnotatedString()

        // Measure the built text
        val measuredText = textMeasurer.measure(
            builtAnnotated,
            layoutStyle,
            maxLines = maxLines,
            constraints = constraints
        )

        // Construct placeholder annotated string
        val placeholderBuilder = AnnotatedString.Builder()
        val placeholderStyleIndex = placeholderBuilder.pushStyle(placeholderStyle)

        try {
            placeholderBuilder.append(placeholder)
        } finally {
            placeholderBuilder.pop(placeholderStyleIndex)
        }

        val placeholderAnnotated = placeholderBuilder.toAnnotatedString()
        // The placeholder is measured without the box constraints, so its width is what the
        // walk-back loop must find room for.
        val measuredPlaceholder = textMeasurer.measure(placeholderAnnotated, layoutStyle)

        // Compute max width constraint
        val maxWidth = constraints.maxWidth

        var finalText: AnnotatedString = builtAnnotated

        // The cut is made only when the measured text is clipped; otherwise the built text is
        // shown as it is.
        if (measuredText.hasVisualOverflow) {
            val placeholderWidth = measuredPlaceholder.size.width

            // Walk back from the end of the visible text to the last offset that leaves room for the placeholder
            fun findLineWithSpace(): Int? {
                val multiParagraph: MultiParagraph = measuredText.multiParagraph
                val lastLine = multiParagraph.lineCount - 1
                // With visibleEnd true, trailing whitespace on the last visible line is left out,
                // so the walk starts at the last visible character.
                val endIndex = multiParagraph.getLineEnd(lastLine, true)
                var index = endIndex - 1

                // The loop stops above 0, so offset 0 is never tried and null is returned when
                // nothing from offset 1 up leaves room.
                while (index > 0) {
                    val offsetLeft = measuredText.getBoundingBox(index).left
                    val free = maxWidth - offsetLeft
                    // For example, with maxWidth 300 and placeholder width 40, a character at left
                    // 270 leaves 30 and fails. One at left 250 leaves 50 and is picked. Equal
                    // widths fail because the comparison is strict.
                    if (free > placeholderWidth) {
                        return index
                    }
                    index--
                }
                return null
            }

            fun buildModifiedText(): AnnotatedString? {
                val lineToReplace = findLineWithSpace() ?: return null

                val builder = AnnotatedString.Builder()
                // The character at the chosen offset is dropped, so the placeholder begins where
                // that character began.
                val before = builtAnnotated.subSequence(0, lineToReplace)
                builder.append(before)
                builder.append(placeholderAnnotated)
                return builder.toAnnotatedString()
            }

            val updated = buildModifiedText()
            // When no offset fits, the full built text stays, and Text clips it by maxLines.
            if (updated != null) {
                finalText = updated
            }
        }

        val modifier = Modifier.fillMaxWidth(1.0f)
        // Keyed on text, so the lambda is rebuilt only when the source text changes.
        // clearAndSetSemantics replaces child semantics, so the placeholder is never read out.
        val rememberedLambda: SemanticsPropertyReceiver.() -> Unit = remember(text) {
            { contentDescription = text.text }
        }
        val finalModifier = modifier.clearAndSetSemantics(rememberedLambda)

        Text(
            text = finalText,
            modifier = finalModifier,
            maxLines = maxLines,
            minLines = 1,
            style = layoutStyle
        )
    }
}
