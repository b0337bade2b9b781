package shortcuts

import android.os.Looper
import androidx.core.content.pm.ShortcutManagerCompat
import app.di.AppComponent2
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowShortcutManager
import org.robolectric.util.ReflectionHelpers

/**
 * The launcher shortcuts of the helper that the app's session manager holds: the favourites
 * shortcut, pinned and tapped, starts the activity its link resolves to, MainActivity, at the
 * favourites collection; a session that ends (updateShortcuts) disables the pinned shortcut.
 */
@RunWith(RobolectricTestRunner::class)
class ShortcutsHelperTest {
    @After fun stop() = forgetAppProcess()

    @Test fun aPinnedShortcutOpensTheFavouritesAndIsDisabledWhenTheSessionEnds() {
        val app = startAppProcess() as DonaldDuckApp
        val helper = (app.generatedComponent() as AppComponent2).globalAppNavigation.get().sessionTracker
        ShortcutManagerCompat.requestPinShortcut(app, helper.createShortcuts().first(), null)
        val pinned = ShortcutManagerCompat.getShortcuts(app, ShortcutManagerCompat.FLAG_MATCH_PINNED).single()
        assertEquals("Favourites", pinned.shortLabel.toString())

        // The launcher starts the activity that the shortcut's link resolves to, with that link.
        val target = app.packageManager.resolveActivity(pinned.intent, 0)!!.activityInfo.name
        assertEquals(MainActivity::class.java.name, target)
        val controller = Robolectric.buildActivity(MainActivity::class.java, pinned.intent).setup()
        val main = controller.get()
        waitFor { main.navController.currentDestination?.takeIf { it.id == R.id.collection } }
        waitFor { main.title?.toString()?.takeIf { it == "Favourites" } }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        helper.updateShortcuts(isLoggedIn = false)
        // Robolectric's shortcut manager keeps a disabled pinned shortcut apart (without its message).
        val disabled = ReflectionHelpers.getStaticField<Map<String, *>>(ShadowShortcutManager::class.java, "disabledPinnedShortcuts")
        assertEquals(setOf(pinned.id), disabled.keys)
    }
}
