/*
 * The text is laid out with an ellipsis at the line limit. Its layout result feeds a remembered
 * flag, and that flag decides whether the label line is drawn below it in the column.
 */
package app.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * Used by app.series.ui's HtmlDescription: the text cut at [maxLines] lines, followed by
 * [expandLabel] in [expandLabelStyle] while it is cut.
 */
@Composable
fun ExpandableText(
    text: AnnotatedString,
    expandLabel: String,
    maxLines: Int,
    style: TextStyle,
    modifier: Modifier,
    expandLabelStyle: SpanStyle,
) {
    // Starts false, so the first frame never shows the label. A layout that reports visual
    // overflow sets it, and the next recomposition adds the label.
    var cut by remember { mutableStateOf(false) }
    Column(modifier) {
        Text(
            text,
            style = style,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { cut = it.hasVisualOverflow },
        )
        // Fields set in expandLabelStyle override the text style's span fields, and the paragraph
        // settings still come from style.
        if (cut) Text(AnnotatedString(expandLabel, style.toSpanStyle().merge(expandLabelStyle)), style = style)
    }
}
