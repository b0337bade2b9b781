package screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import banner.Banner
import scaffold.AppScaffold

/**
 * A screen's frame, a Material scaffold with a snackbar host, and [current], the banner renderer of
 * the frame around the caller, which shows a [Banner] in that host (used by app.forceupdate's
 * ForceUpdateSheet).
 */
object ScreenDefaults {
    /** Shows banners in the snackbar host of the frame that provides it. */
    class BannerRenderer(private val host: SnackbarHostState) {
        /**
         * Shows [banner] until it times out, is dismissed or its action is pressed (which runs
         * onAction); then runs onDismiss. A null banner shows nothing.
         */
        @Composable
        fun Render(banner: Banner?) {
            LaunchedEffect(banner) {
                if (banner == null) return@LaunchedEffect
                if (host.showSnackbar(banner) == SnackbarResult.ActionPerformed) banner.onAction()
                banner.onDismiss()
            }
        }
    }

    private val LocalBannerRenderer = staticCompositionLocalOf<BannerRenderer> {
        error("No ScreenDefaults.Scaffold around the banner")
    }

    /** The banner renderer of the enclosing [Scaffold]. */
    val current: BannerRenderer
        @Composable get() = LocalBannerRenderer.current

    /**
     * The frame: the app's frame (AppScaffold) with [topBar] above, the banners' snackbar host
     * below, [content] with the padding that keeps it clear of both. [error] receives the frame's errors; this frame raises none yet.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Scaffold(
        modifier: Modifier = Modifier,
        topBar: @Composable () -> Unit = {},
        error: (Any?) -> Any? = {},
        content: @Composable (PaddingValues) -> Unit,
    ) {
        val host = remember { SnackbarHostState() }
        val renderer = remember(host) { BannerRenderer(host) }
        CompositionLocalProvider(LocalBannerRenderer provides renderer) {
            AppScaffold(
                modifier = modifier,
                topBar = { topBar() },
                snackbarHost = { SnackbarHost(host) },
                content = content,
            )
        }
    }
}
