package auth.chrometabs

import android.webkit.WebView
import app.util3.ParallelMapper
import app.ui.ToolbarHolder
import j.ActivityHost
import app.state.Composables2
import app.compose.internal.ComposeStyle
import app.compose3.ComposeNodeSetter
import app.compose3.LayoutNodeState
import androidx.compose.ui.Modifier
import v3.BoxWithConstraintsScope
import app.theme.ThemeMode

/**
 * Four composable calls share this one class, selected by kind. first, second and third are cast
 * back in invoke to the types the matching constructor took. Kinds 1 and 2 come only from the
 * general constructor.
 */
class ComposeReplayLambda private constructor(
    private val kind: Int,
    private val flags: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {

    /**
     * Always builds kind 3, which invoke handles in its else branch.
     */
    constructor(
        first: Function0<*>,
        second: BoxWithConstraintsScope,
        third: ComposeStyle,
        unused: Int,
        flags: Int,
    ) : this(3, flags, first, second, third)

    constructor(
        first: ActivityHost,
        second: WebView,
        third: ThemeMode,
        flags: Int,
        unused: Int,
    ) : this(0, flags, first, second, third)

    constructor(
        first: Any?,
        second: Modifier,
        third: Function<*>,
        flags: Int,
        kind: Int,
    ) : this(kind, flags, first, second, third)

    /**
     * A kind that does not match the stored argument types fails with ClassCastException at the
     * casts.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        when (kind) {
            0 -> {
                val id = first as ActivityHost
                val onNavigate = second as WebView
                val colors = third as ThemeMode
                // This kind passes the fixed value 73 to changedFlags and hands flags over as a
                // separate argument.
                val changedFlag = Composables2.changedFlags(73)
                ParallelMapper.WebViewScreen(id, onNavigate, colors, flags, composer, changedFlag)
            }
            1 -> {
                val setCompositeKeyHash = first as LayoutNodeState
                val materialProperties = second as Modifier
                val measurePolicy = third as Function2<*, *, *>
                ComposeNodeSetter.StatefulLayout(setCompositeKeyHash, materialProperties, measurePolicy, composer, Composables2.changedFlags(flags or 1))
            }
            2 -> {
                val startIntent = first as Function1<*, *>
                val showSheetWebClient = second as Modifier
                val startShowcaseIntent = third as Function1<*, *>
                androidx.compose.ui.viewinterop.a_2.a(startIntent, showSheetWebClient, startShowcaseIntent, composer, Composables2.changedFlags(flags or 1))
            }
            else -> {
                val onClick = first as Function0<*>
                val onAction = second as BoxWithConstraintsScope
                val onEmit = third as ComposeStyle
                ToolbarHolder.Toolbar(onClick, onAction, onEmit, composer, Composables2.changedFlags(385), flags)
            }
        }
    }
}
