package app.pages

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow

/**
 * A Compose text node of a plain string (its layout, draw and semantics), with the settings and text
 * substitution that PageStateHandler reads and sets.
 */
abstract class StripViewItem(
    var text: String,
    var style: TextStyle,
    var fontFamilyResolver: FontFamily.Resolver,
    var overflow: TextOverflow,
    var softWrap: Boolean,
    var maxLines: Int,
    var minLines: Int,
    var overrideColor: ColorProducer?
) : Modifier.Node(), LayoutModifierNode, DrawModifierNode, SemanticsModifierNode {
    var textSubstitution: DebugValue? = null

    private val cache by lazy { Density(text, style, fontFamilyResolver, overflow, softWrap, maxLines, minLines) }

    /** The layout cache of the text shown: the substitution's while it is shown. */
    fun layoutCache(): Density =
        textSubstitution?.takeIf { it.isShowingSubstitution }?.layoutCache ?: cache
}

/** A node's substitute text beside its original, and whether the substitute is shown. */
class DebugValue(val original: String, var substitution: String) {
    var isShowingSubstitution = false
    var layoutCache: Density? = null
}
