/*
 * Renders a premium message for audio playback. It takes analytics and the playback module from
 * the root scope of a shared Koin application, then resolves background and foreground colors from
 * that module. Both the colors and analytics reach the body through composition locals. A
 * LaunchedEffect keyed on the view model forwards each error from the controller to onError. Two
 * small flow helpers wrap a suspend call as a single-value flow and map each element.
 */
package app.ui

import analytics.LocalAudioAnalytics
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.audio.player.AudioPlayerViewModel
import app.audio.player.BooleanStateHolder
import koin.AmaliaKoinContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import premium.LocalPremiumMessageColors
import tracking.AudioAnalytics
import ui.resolveColor

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PremiumMessage(
    viewModel: AudioPlayerViewModel?,
    controller: BooleanStateHolder,
    onError: (Throwable) -> Unit,
    openPodcastEpisodePage: (String?) -> Unit,
    openArticlePage: (String?) -> Unit,
    openSeriesPage: (String?) -> Unit,
) {
    val koinContext = AmaliaKoinContext.instance
    // Each lookup asks the root scope by class with no qualifier or parameters, then casts the
    // result. These lookups are not remembered, so they run again on every recomposition.
    val analytics = koinContext.koinApplication().trace("Inject koin instances").koin.rootScope
        .get(null, null, AudioAnalytics::class) as AudioAnalytics
    val amaliaAudioService = koinContext.koinApplication().trace("Inject koin instances").koin.rootScope
        .get(null, null, AmaliaAudioPlaybackModule::class) as AmaliaAudioPlaybackModule

    val backgroundColor = resolveColor(amaliaAudioService.premiumMessageBackground, LocalContext.current)
    val foregroundColor = resolveColor(amaliaAudioService.premiumMessageForeground, LocalContext.current)
    val textAndBackgroundColors = premiumMessageColors(backgroundColor, foregroundColor)

    // Keyed on viewModel, so a new view model cancels the old collection and starts collecting its
    // errors. A change to controller or onError alone does not restart it.
    LaunchedEffect(viewModel) {
        controller.errorsFor(viewModel).collect { onError(it) }
    }

    // testTagsAsResourceId exposes the test tags in this subtree as resource ids, so
    // instrumentation tests can find them.
    Box(modifier = Modifier.semantics { testTagsAsResourceId = true }) {
        CompositionLocalProvider(
            LocalPremiumMessageColors provides textAndBackgroundColors,
            LocalAudioAnalytics provides analytics,
        ) {
            ContentCoroutineBody(
                viewModel = viewModel,
                controller = controller,
                openPodcastEpisodePage = openPodcastEpisodePage,
                openArticlePage = openArticlePage,
                openSeriesPage = openSeriesPage,
            )
        }
    }
}

/**
 * The flow is cold: it emits exactly one value when collected, and each new collector runs block
 * again.
 */
fun <T> suspendFlow(block: suspend () -> T): Flow<T> = flow { emit(block()) }

/**
 * The transform here is not suspending, unlike the lambda that map itself accepts.
 */
fun <T, R> Flow<T>.mapEach(transform: (T) -> R): Flow<R> = map { transform(it) }
