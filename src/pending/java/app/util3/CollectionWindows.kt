/*
 * Checks window arguments and splits an iterator into fixed-size windows that advance by a step,
 * plus a composable that passes its optional slot content through buildDecoration before handing
 * it to a row.
 */
package app.util3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun LabeledContent(
    modifier: androidx.compose.ui.Modifier,
    content: kotlin.jvm.functions.Function2,
    enabled: Boolean,
    trailingContent: kotlin.jvm.functions.Function2?,
    leadingContent: r1.c_2,
) {
    val colors = c1.h3_2.b.current
    val leadingStyle = buildDecoration(colors.g, contentAlpha(), leadingContent)!!
    resolveAlpha(0.74f, 0.6f)
    contentAlpha()
    val trailingStyle = buildDecoration(colors.l, contentAlpha(), trailingContent)

    val rowModifier = c3.p_2.b(modifier, true, remember { a0.r0_2(21) })

    c1.d2_2.a.a(rowModifier, content, leadingStyle, trailingStyle)
}

fun buildDecoration(
    style: f3.p0_2,
    fraction: Float,
    content: kotlin.jvm.functions.Function2?,
): r1.c_2? = content?.let {
    val shape = q3.i_2(17, q3.f_2.c)
    val decoration = c1.i1_2(fraction, style, shape, it)
    r1.c_2(decoration, true, -1000595778)
}

fun checkWindowSizeStep(size: Int, step: Int) {
    if (size <= 0 || step <= 0) {
        // When size equals step both are non-positive, so the message names size alone.
        val message = if (size == step) "size $size must be greater than zero." else "Both size $size and step $step must be greater than zero."
        throw IllegalArgumentException(message.toString())
    }
}

/**
 * Only full windows are yielded; a trailing partial one is dropped. Size 3, step 2 over 1..5
 * yields [1,2,3] then [3,4,5]; size 2, step 5 over 1..7 yields [1,2], skips 3, 4 and 5, then
 * yields [6,7].
 */
fun <T> windowedIterator(iterator: Iterator<T>, size: Int, step: Int): Iterator<List<T>> {
    if (!iterator.hasNext()) return emptyList<List<T>>().iterator()
    return kotlin.sequences.iterator {
        val window = ArrayDeque<T>(size)
        var toSkip = 0
        while (iterator.hasNext()) {
            val element = iterator.next()
            if (toSkip > 0) {
                toSkip--
                continue
            }
            window.addLast(element)
            if (window.size == size) {
                // A copy is yielded because the deque is changed again right after.
                yield(window.toList())
                if (step >= size) {
                    window.clear()
                    toSkip = step - size
                } else {
                    repeat(step) { window.removeFirst() }
                }
            }
        }
    }
}
