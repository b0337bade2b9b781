/*
 * Composes the mini player while the player controller holds MiniplayerState for item 7 and the
 * video provider holder holds a fresh texture view. It then checks the row's texts, presses its
 * play/pause button through the semantics action and checks that the texture view ended up in a
 * window. Koin supplies the holder and controller, while the app's generated component supplies
 * the video owner that the composable receives.
 */
package app.util3

import android.view.TextureView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.AppComponent2
import app.player.state.MiniplayerState
import app.video.TextureViewProviderHolder
import app.video.VideoInfoWithRatio
import koinwrapper.AmaliaKoinWrapper
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import playable.Indefinite
import player.PlayerController

/**
 * The mini player row (MiniPlayerUi's MiniPlayer over MiniPlayerViews'
 * MiniPlayerContent), which no file composes: its item, its play/pause button, and
 * the video owner's attach, which moves the player service's video view into the row while the mini
 * player shows the item.
 */
@RunWith(RobolectricTestRunner::class)
class MiniPlayerTest {
    @Test fun theMiniPlayerShowsItsItemItsPlayButtonActsAndItTakesTheVideoView() {
        val app = startAppProcess() as DonaldDuckApp
        val koin = AmaliaKoinWrapper.current().requireKoin("test")
        val video = TextureView(app)
        // Set before composing so the attach has this view to move; the last assertion checks this
        // same instance.
        koin.get<TextureViewProviderHolder>().textureView = video
        // Item 7 here matches the first argument passed to MiniPlayer below, which is when the
        // view is moved.
        koin.get<PlayerController>().playerState.value = MiniplayerState("7")
        val owner = (app.generatedComponent() as AppComponent2).videoOwnerState()
        val clicks = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MiniPlayer(
                "7", VideoInfoWithRatio(16 / 9f), "Aflevering 1", true, Indefinite.INSTANCE, "Donald Duck", false, false,
                "", { clicks += "play" }, { clicks += "close" }, { clicks += "speed" }, true, owner,
            )
        }
        val nodes = nodes(activity)
        assertEquals(listOf("Donald Duck", "Aflevering 1"), nodes.flatMap(::texts))
        // The button is found by its content description, and its OnClick semantics action is
        // invoked directly, which runs the play lambda without any touch event.
        nodes.single { "Afspelen of pauzeren" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("play"), clicks)
        // True only once the attach has placed the texture view inside the composed row's window.
        assertTrue(video.isAttachedToWindow)
    }
}
