/*
 * A composable lambda that, on each invoke, hands its WebView and alpha to
 * ParallelMapper.WebViewLayer with a changed mask from Composables2.changedFlags of flags with bit
 * 1 set.
 */
package auth.chrometabs

import android.webkit.WebView
import app.util3.ParallelMapper
import app.state.Composables2

class WebViewLambda(
    private val webView: WebView,
    private val alpha: Float,
    private val flags: Int,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        val changedFlag = Composables2.changedFlags(flags or 1)
        ParallelMapper.WebViewLayer(webView, alpha, composer, changedFlag)
    }
}
