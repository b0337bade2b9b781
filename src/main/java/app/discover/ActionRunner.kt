/*
 * Dispatches one single-argument function on caseIndex. invoke casts value to the type that case
 * expects and returns that case's result, so a value of another type makes the cast throw. Several
 * cases are simple checks: list emptiness, BirthdayCard, DuckAvatarPicture and null, plus
 * iterators from a sequence or iterable. Case 10 turns a link annotation range into the range plus
 * a styled copy over the same span. Case 15 lists the activities that can process plain text, and
 * case 16 deletes every row of the tags table on the given connection. Any caseIndex without a
 * branch falls through to a null check.
 */
package app.discover

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.sqlite.SQLiteConnection
import app.homepage.BirthdayCard
import app.homepage.HomepageModel
import app.homepage.PageRequest
import nl.garnolin.donaldduck.components.toolbar.DuckAvatarPicture

/**
 * Groups several small single-argument functions; [caseIndex] selects which one runs.
 */
class ActionRunner(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The cast throws on null and on any value that is not a List; an empty list gives
                // true.
                val list = value as List<*>
                return list.isEmpty()
            }
            10 -> {
                val range = value as AnnotatedString.Range<*>
                val item = range.item
                val isLink = item is LinkAnnotation
                val ranges = if (isLink) {
                    val styles = (range.item as LinkAnnotation).styles
                    // A link counts as styled when its styles object exists and at least one of
                    // style, focusedStyle, hoveredStyle or pressedStyle is set; an unstyled link
                    // returns the original range alone.
                    val styled = if (styles != null) {
                        if (styles.style != null || styles.focusedStyle != null || styles.hoveredStyle != null || styles.pressedStyle != null) {
                            true
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                    if (!styled) {
                        listOf<AnnotatedString.Range<*>>(range)
                    } else {
                        // For example, a styled link over 3..8 with style S yields [range,
                        // Range(S, 3, 8)], and one with only hoveredStyle set yields a second
                        // range from 3 to 8 holding SpanStyle().
                        val linkStyles = (range.item as LinkAnnotation).styles
                        if (linkStyles != null) {
                            val style = linkStyles.style
                            if (style != null) {
                                val start = range.start
                                val end = range.end
                                // The second range has the same start and end as the original and
                                // carries the link's style. When that is null it carries a new
                                // SpanStyle of defaults.
                                val items = arrayOf<AnnotatedString.Range<*>>(range, AnnotatedString.Range(style, start, end))
                                listOf(*items)
                            } else {
                                val start = range.start
                                val end = range.end
                                val items = arrayOf<AnnotatedString.Range<*>>(range, AnnotatedString.Range(SpanStyle(), start, end))
                                listOf(*items)
                            }
                        } else {
                            val start = range.start
                            val end = range.end
                            val items = arrayOf<AnnotatedString.Range<*>>(range, AnnotatedString.Range(SpanStyle(), start, end))
                            listOf(*items)
                        }
                    }
                } else {
                    // Items that are not links come back as a one-element list holding the range
                    // unchanged.
                    val items = arrayOf<AnnotatedString.Range<*>>(range)
                    listOf(*items)
                }
                return ranges
            }
            15 -> {
                val context = value as Context
                val packageManager = context.packageManager
                // The intent matches activities that accept text/plain through the PROCESS_TEXT
                // action; the query passes no flags.
                val intent = Intent()
                intent.action = "android.intent.action.PROCESS_TEXT"
                intent.type = "text/plain"
                val activities = packageManager.queryIntentActivities(intent, 0)
                val size = activities.size
                // Sized to the query result, the most it can hold, and it keeps the ResolveInfo
                // entries themselves.
                val filtered = ArrayList<Any?>(size)
                val count = activities.size
                for (i in 0 until count) {
                    val entry = activities[i]
                    val info = entry as ResolveInfo
                    // Activities in this app's own package are always kept. Others are kept only
                    // when exported and either declaring no permission or one this app already
                    // holds. For example, with this app's activity, a foreign exported one with no
                    // permission and a foreign unexported one, the first two are returned in query
                    // order.
                    if (context.packageName != info.activityInfo.packageName) {
                        val exported = info.activityInfo.exported
                        if (exported) {
                            val permission = info.activityInfo.permission
                            val allowed = if (permission != null) {
                                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                                    false
                                } else {
                                    true
                                }
                            } else {
                                true
                            }
                            if (allowed) {
                                filtered.add(entry)
                            }
                        }
                    } else {
                        filtered.add(entry)
                    }
                }
                return filtered
            }
            16 -> {
                val connection = value as SQLiteConnection
                // With no WHERE clause every row goes; close runs in finally, so the statement is
                // released even when step throws.
                val statement = connection.prepare("DELETE FROM tags")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            20 -> {
                val model = value as HomepageModel
                // True only for BirthdayCard models; values that are not HomepageModel still fail
                // the cast.
                return model is BirthdayCard
            }
            21 -> {
                // The request is only cast-checked, and any PageRequest yields Unit.
                val request = value as PageRequest
                return Unit
            }
            25 -> {
                val sequence = value as Sequence<*>
                // Returns the sequence's iterator rather than a collection, so no element is
                // produced until the caller steps it.
                return sequence.iterator()
            }
            26 -> {
                // The value, null included, is returned as is.
                return value
            }
            27 -> {
                val iterable = value as Iterable<*>
                return iterable.iterator()
            }
            28 -> {
                // There is no cast here, so any value, null included, gives false unless it is a
                // DuckAvatarPicture.
                return value is DuckAvatarPicture
            }
            else -> {
                // Fallback for every caseIndex not matched above: true only when value is null.
                return value == null
            }
        }
    }
}
