/*
 * Resolves a ContentViewModel from the started Koin application and passes it with the callbacks
 * to the ContentScreen overload; shiftedValue scales integers by powers of two.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import content.ContentController
import content.ContentViewModel
import koinwrapper.AmaliaKoinWrapper
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import org.koin.androidx.compose.koinViewModel
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
@Composable
fun ContentScreen(
    controller: ContentController,
    onError: (String) -> Unit,
    openPodcastEpisodePage: (String) -> Unit,
    openArticlePage: (String) -> Unit,
    openSeriesPage: (String) -> Unit
) {
    // Fails with IllegalStateException when no owner is provided; the owner keeps the view model
    // across recompositions.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Checked before the view model lookup, which needs this application's root scope.
    val koinApplication = AmaliaKoinWrapper.current().koinApplication
        ?: throw AmaliaInstallationException("AmaliaKoinContext is not started")
    val viewModel = koinViewModel<ContentViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        scope = koinApplication.koin.scopeRegistry.rootScope
    )
    ContentScreen(
        viewModel,
        controller,
        onError,
        openPodcastEpisodePage,
        openArticlePage,
        openSeriesPage
    )
}

// Scales by a power of two whose direction depends on the sign of shift.
fun shiftedValue(multiplier: Int, value: Int, shift: Int, width: Int): Int {
    if (shift == 0) {
        return value
    }
    if (shift > 0) {
        // A positive shift ignores value: width 8 and shift 2 give multiplier times 64.
        return multiplier * (1 shl (width - shift))
    }
    // A negative shift of -3 gives value shl 2.
    return value shl (-shift - 1)
}
