package nl.garnolin.donaldduck.run

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowLooper

/** The first Compose root in a view's tree. */
fun composeRoot(view: View): ViewRootForTest? = when (view) {
    is ViewRootForTest -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
    else -> null
}

/** The texts a node carries. */
fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/**
 * The merged semantics nodes of an activity's Compose window, once the main looper is idle and the
 * root is laid out (as [shownTexts] does: lazy rows whose data came after the first layout are
 * composed only when measured).
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun nodes(activity: Activity): List<SemanticsNode> {
    ShadowLooper.idleMainLooper()
    val root = composeRoot(activity.window.decorView)!!
    root.measureAndLayoutForTest()
    return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
}

/**
 * Every text shown by the Compose roots in a view's tree, with the (unmerged) node that shows it.
 * Each root is laid out first, as a device's next frame does (Robolectric draws no frame, and
 * Compose measures changed content in its draw pass): lazy items and BoxWithConstraints content
 * are composed only when measured, so rows that come after the data would otherwise never show.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun shownTexts(view: View?): Map<String, SemanticsNode> {
    val found = mutableMapOf<String, SemanticsNode>()
    fun walk(node: SemanticsNode) {
        texts(node).forEach { found[it] = node }
        node.children.forEach(::walk)
    }
    fun roots(v: View): List<ViewRootForTest> =
        if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList()
    view?.let { roots(it).forEach { root -> root.measureAndLayoutForTest(); walk(root.semanticsOwner.unmergedRootSemanticsNode) } }
    return found
}

/** Scrolls the lazy list that shows [row] (the nearest node up from it with a ScrollToIndex action) to [index]. */
fun scrollToIndex(row: SemanticsNode, index: Int) {
    generateSequence(row) { it.parent }.first { it.config.contains(SemanticsActions.ScrollToIndex) }
        .config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
}
