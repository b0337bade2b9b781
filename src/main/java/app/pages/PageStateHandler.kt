/*
 * Runs text-substitution actions for a StripViewItem as a one-argument function whose mode is
 * fixed at construction. Mode 0 appends a freshly built layout result from the node's layout
 * cache. Mode 1 sets or creates the substitution text, and any other mode switches whether the
 * substitution is shown. ActionDispatcher kind 0 clears the substitution created here. Every path
 * that changes the substitution invalidates semantics, measurement and draw.
 */
package app.pages

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics

/** Runs the text action of [viewModel] that [mode] selects. */
class PageStateHandler(
    val viewModel: StripViewItem,
    val mode: Int
) : (Any?) -> Any? {
    /**
     * Mode 0 expects a mutable list of layout results, mode 1 an AnnotatedString, and any other mode
     * a Boolean. An argument of the wrong type fails with ClassCastException.
     */
    override fun invoke(arg1: Any?): Any? =
        when (mode) {
            // Returns true only when a layout result was built and added to the list. A missing
            // layout direction, density, cached paragraph or cached intrinsics gives false and
            // leaves the list unchanged. The cached paragraph and intrinsics are only checked for
            // null. The result is laid out again from the cached text with the merged style.
            0 -> {
                (arg1 as MutableList<TextLayoutResult>).let { list ->
                    val node = viewModel
                    // The style's color is replaced by the override color, and kept when no
                    // override is set.
                    node.layoutCache().let { cache ->
                        node.style.merge(TextStyle(color = node.overrideColor?.invoke() ?: Color.Unspecified))
                            .let { mergedStyle ->
                                cache.layoutDirection?.let { direction ->
                                    cache.density?.let { density ->
                                        AnnotatedString(cache.text).let { annotatedText ->
                                            if (cache.paragraph != null && cache.intrinsics != null) {
                                                (cache.constraints and 8589934588L.inv()).let { constraintsValue ->
                                                    TextLayoutResult(
                                                        TextLayoutInput(
                                                            annotatedText,
                                                            mergedStyle,
                                                            emptyList(),
                                                            cache.maxLines,
                                                            cache.softWrap,
                                                            cache.overflow,
                                                            density,
                                                            direction,
                                                            cache.fontFamilyResolver,
                                                            Constraints(constraintsValue)
                                                        ),
                                                        MultiParagraph(
                                                            MultiParagraphIntrinsics(annotatedText, mergedStyle, emptyList(), density, cache.fontFamilyResolver),
                                                            Constraints(constraintsValue),
                                                            cache.maxLines,
                                                            cache.overflow == TextOverflow.Ellipsis
                                                        ),
                                                        cache.layoutSize
                                                    )
                                                }
                                            } else {
                                                // This null passes through the safe calls below, so
                                                // nothing is added and the mode returns false.
                                                null
                                            }
                                        }
                                    }
                                }
                                    ?.let { list.add(it); it } != null
                            }
                    }
                }
            }

            // Only the plain text of the argument is used, so its annotations are dropped. This
            // mode always returns true, even when nothing changed.
            1 -> {
                (arg1 as AnnotatedString).text.let { text ->
                    viewModel.let { node ->
                        val substitution = node.textSubstitution
                        // An existing substitution is updated in place, but only when the text
                        // differs. Equal text leaves it untouched, yet the invalidations below
                        // still run.
                        if (substitution != null) {
                            if (text != substitution.substitution) {
                                substitution.substitution = text
                                // A substitution without a layout cache only gets the new text.
                                // With a cache, the cache is refreshed from the node's current
                                // text settings rather than those it was created with.
                                substitution.layoutCache?.let { substitutionCache ->
                                    substitutionCache.text = text
                                    substitutionCache.style = node.style
                                    substitutionCache.fontFamilyResolver = node.fontFamilyResolver
                                    substitutionCache.overflow = node.overflow
                                    substitutionCache.softWrap = node.softWrap
                                    substitutionCache.maxLines = node.maxLines
                                    substitutionCache.minLines = node.minLines
                                    // Shifts the old flags left by two and sets the 2 bit. For
                                    // example, 1 becomes (1 shl 2) or 2 = 6.
                                    substitutionCache.updateFlags = substitutionCache.updateFlags shl 2 or 2L
                                    substitutionCache.markDirty()
                                }
                            }
                        } else {
                            // With no substitution yet, a new one pairs the node's own text with
                            // the new text. It gets a layout cache built from the node's current
                            // settings and is stored on the node.
                            DebugValue(node.text, text).apply {
                                layoutCache = Density(
                                    text,
                                    node.style,
                                    node.fontFamilyResolver,
                                    node.overflow,
                                    node.softWrap,
                                    node.maxLines,
                                    node.minLines
                                ).apply {
                                    // The density is copied from the node's own layout cache, so
                                    // both caches measure with the same density.
                                    updateDensity(node.layoutCache().density)
                                }
                                node.textSubstitution = this
                            }
                        }
                        // These run after both branches, so the node re-reads its semantics, size
                        // and drawing after any update.
                        node.invalidateSemantics()
                        node.invalidateMeasurement()
                        node.invalidateDraw()
                    }
                }
                true
            }

            else -> {
                (arg1 as Boolean).let { showSubstitution ->
                    viewModel.let { node ->
                        val substitution = node.textSubstitution
                        // Without a substitution there is nothing to show or hide. The flag is
                        // ignored, nothing is invalidated and the result is false.
                        if (substitution == null) {
                            false
                        } else {
                            // Setting the flag alone does not refresh the node. The invalidations
                            // that follow make it take effect before true is returned.
                            substitution.isShowingSubstitution = showSubstitution
                            node.invalidateSemantics()
                            node.invalidateMeasurement()
                            node.invalidateDraw()
                            true
                        }
                    }
                }
            }
        }
}
