package auth.chrometabs

// ComposeReplayLambda's kinds that wait: 1, compose-ui's node setter over `app.compose3.ComposeNodeSetter`
// and `LayoutNodeState`, held nowhere (compose-ui's Layout); 3 (and the constructor that builds it), a
// toolbar `app.ui.ToolbarHolder.Toolbar` over a `BoxWithConstraintsScope` and `app.compose.internal.ComposeStyle`,
// held nowhere; no file constructs either.
import app.ui.ToolbarHolder
import app.state.Composables2
import app.compose.internal.ComposeStyle
import app.compose3.ComposeNodeSetter
import app.compose3.LayoutNodeState
import androidx.compose.ui.Modifier
import v3.BoxWithConstraintsScope

class ComposeReplayLambdaWaiting(private val kind: Int, private val flags: Int, private val first: Any?, private val second: Any?, private val third: Any?) {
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

    fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        when (kind) {
            1 -> {
                val setCompositeKeyHash = first as LayoutNodeState
                val materialProperties = second as Modifier
                val measurePolicy = third as Function2<*, *, *>
                ComposeNodeSetter.StatefulLayout(setCompositeKeyHash, materialProperties, measurePolicy, composer, Composables2.changedFlags(flags or 1))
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
