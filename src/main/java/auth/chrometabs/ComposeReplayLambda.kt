package auth.chrometabs

import android.webkit.WebView
import app.util3.ParallelMapper
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.lambda.call
import app.state.Composables2
import androidx.compose.ui.Modifier
import app.theme.ThemeMode

/**
 * Four composable calls share this one class, selected by kind. first, second and third are cast
 * back in invoke to the types the matching constructor took. Kinds 1 and 2 come only from the
 * general constructor. Kinds 1 and 3 throw AssertionError.
 */
class ComposeReplayLambda private constructor(
    private val kind: Int,
    private val flags: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {

    constructor(
        first: Activity,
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
                val id = first as Activity
                val onNavigate = second as WebView
                val colors = third as ThemeMode
                // This kind passes the fixed value 73 to changedFlags and hands flags over as a
                // separate argument.
                val changedFlag = Composables2.changedFlags(73)
                ParallelMapper.WebViewScreen(id, onNavigate, colors, flags, composer, changedFlag)
            }
            2 -> {
                val startIntent = first as Function1<*, *>
                val showSheetWebClient = second as Modifier
                val startShowcaseIntent = third as Function1<*, *>
                composer.call { AndroidView(startIntent as (Context) -> View, showSheetWebClient, startShowcaseIntent as (View) -> Unit) }
            }
            else -> throw AssertionError(kind)
        }
    }
}
