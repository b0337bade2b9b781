/*
 * Turns lightweight markup into Android spans, and Android spans into a Compose AnnotatedString.
 * In the markup, ** gives bold, _ gives italic and ~ gives underline. fromMarkup rewrites the
 * markers as HTML tags and parses them with the platform HTML parser. It then copies the plain
 * text into a fresh SpannableString that keeps only the supported spans. toRichText maps those
 * span types onto Compose styles and URL annotations. The markers, openTags, closeTags and
 * ignoreTags lists are parallel, so one index ties a marker to its tags.
 */
package app.richtext

import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.text.HtmlCompat

object RichTextConverter {
    val markers = listOf("**", "_", "~")
    val openTags = listOf("<b>", "<i>", "<u>")
    val closeTags = listOf("</b>", "</i>", "</u>")
    /**
     * No entry may contain a marker, because markers are searched for while these placeholders are
     * still in the text.
     */
    val ignoreTags = listOf("<ignorebold/>", "<ignoreitalic/>", "<ignoreunderline/>")

    @OptIn(ExperimentalTextApi::class)
    fun toRichText(s: SpannableString): AnnotatedString {
        // The text is appended once and left unchanged, so every span's start and end offsets can
        // be reused as they are.
        val builder = AnnotatedString.Builder()
        builder.append(s.toString())

        // Span types not listed here are ignored. A NORMAL StyleSpan, such as the full-length one
        // fromMarkup adds, has no branch and adds nothing.
        s.getSpans(0, s.length, Any::class.java).forEach {
            val start = s.getSpanStart(it)
            val end = s.getSpanEnd(it)
            when (it) {
                is StyleSpan -> when (it.style) {
                    Typeface.BOLD -> builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                    Typeface.ITALIC -> builder.addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                    Typeface.BOLD_ITALIC -> builder.addStyle(
                        SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),
                        start, end
                    )
                }
                is UnderlineSpan -> builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                is URLSpan -> {
                    // Links get an underline and also carry a URL annotation over the same range.
                    builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                    builder.addUrlAnnotation(UrlAnnotation(it.url), start, end)
                }
                is ForegroundColorSpan -> builder.addStyle(SpanStyle(Color(it.foregroundColor)), start, end)
            }
        }
        return builder.toAnnotatedString()
    }

    fun fromMarkup(markup: String): SpannableString {
        // Double newlines collapse to one before each newline becomes a break, so "a\n\nb" becomes
        // "a<br/>b".
        var html = markup.replace("\n\n", "\n").replace("\n", "<br/>")

        //first replace escaped markers (\**, \_ and \~) with ignore tags
        ignoreTags.forEachIndexed { index, value ->
            html = html.replace("""\${markers[index]}""", value)
        }

        markers.forEachIndexed { index, marker ->
            //check if one whole side is missing
            var count = 0
            var position = 0
            while (position < html.length) {
                position = html.indexOf(marker, position)
                if (position < 0) break
                count++
                position++
            }
            // A single occurrence cannot form a pair, so it is removed: "a _b" becomes "a b".
            if (count == 1) {
                html = html.replace(marker, "")
            }

            //replace all markers (**, _, ~)
            while (html.contains(marker)) {
                // Each pass turns the first remaining marker into the open tag and the next into
                // the close tag. For example, "**a** **b**" becomes "<b>a</b> <b>b</b>". With an
                // odd count of three, "**a** **b" becomes "<b>a</b> <b>b", with the last tag left
                // open.
                html = html.replaceFirst(marker, openTags[index]).replaceFirst(marker, closeTags[index])
            }

            //check if one whole side is missing
            count = 0
            position = 0
            while (position < html.length) {
                position = html.indexOf(marker, position)
                if (position < 0) break
                count++
                position++
            }
            if (count == 1) {
                html = html.replace(marker, "")
            }
        }

        //replace back ignored tags from markdown escaped tags
        ignoreTags.forEachIndexed { index, value ->
            html = html.replace(value, markers[index])
        }

        //Get spannable built from html
        val spannable: SpannableStringBuilder =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(html)
            }) as SpannableStringBuilder

        //copy the plain text and re-apply the supported spans
        val builder = SpannableString(spannable.toString())
        // A NORMAL StyleSpan over the whole text is set before any of the copied spans.
        builder.setSpan(StyleSpan(Typeface.NORMAL), 0, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // A span of any type not matched here makes the method throw. A StyleSpan whose style is
        // neither BOLD nor ITALIC, such as BOLD_ITALIC, is dropped.
        spannable.getSpans(0, spannable.length, Any::class.java).forEach {
            val start = spannable.getSpanStart(it)
            val end = spannable.getSpanEnd(it)
            when (it) {
                is StyleSpan -> when (it.style) {
                    Typeface.BOLD -> builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    Typeface.ITALIC -> builder.setSpan(StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                is UnderlineSpan -> builder.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                is URLSpan -> builder.setSpan(URLSpan(it.url), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                is ForegroundColorSpan -> builder.setSpan(
                    ForegroundColorSpan(it.foregroundColor),
                    start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                else -> throw UnsupportedOperationException("Unsupported type $it")
            }
        }

        return builder
    }
}
