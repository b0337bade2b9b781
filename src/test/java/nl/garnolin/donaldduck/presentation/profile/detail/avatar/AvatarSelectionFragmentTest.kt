package nl.garnolin.donaldduck.presentation.profile.detail.avatar

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.texts
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.profile.ProfileBackendStub

/**
 * The avatar choice, opened at its destination of the main graph (nothing navigates there yet):
 * the backend's avatars show under the screen's title, and a tapped one closes the choice.
 */
@RunWith(RobolectricTestRunner::class)
class AvatarSelectionFragmentTest {
    private val server = ProfileBackendStub()

    @After fun stop() {
        server.stop()
        forgetAppProcess()
    }

    @Test fun showsTheBackendsAvatarsAndClosesOnAPick() {
        server.addAvatar("a1", "Kwik", "${server.baseUrl}kwik.png")
        startAppProcess(server.baseUrl.removeSuffix("/"))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.navController.navigate(R.id.avatar)

        val avatar = waitFor { nodes(main).firstOrNull { texts(it) == listOf("Kwik") } }
        assertEquals(true, nodes(main).any { texts(it) == listOf("Kies je avatar") })
        waitFor { generateSequence(avatar) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { main.navController.currentDestination?.takeIf { it.id != R.id.avatar } }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
