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
 * The launcher shortcuts of the helper that the app's session manager holds: MainActivity's start
 * publishes them; the favourites shortcut, tapped, starts the activity its link resolves to,
 * MainActivity, at the favourites collection; a session that ends (updateShortcuts) disables it
 * once pinned and unpublishes the others.
 */
@RunWith(RobolectricTestRunner::class)
class ShortcutsHelperTest {
    @After fun stop() = forgetAppProcess()

    @Test fun theStartPublishesTheShortcutsWhoseFavouritesOpenTheCollectionAndTheSessionsEndDisables() {
        val app = startAppProcess() as DonaldDuckApp
        val helper = (app.generatedComponent() as AppComponent2).globalAppNavigation.get().sessionTracker
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        val published = ShortcutManagerCompat.getDynamicShortcuts(app)
        assertEquals(setOf("favouritesV2", "downloadsV2", "qr_codeV2"), published.map { it.id }.toSet())
        val favourites = published.single { it.id == "favouritesV2" }
        assertEquals("Favourites", favourites.shortLabel.toString())

        // The launcher starts the activity that the shortcut's link resolves to, with that link.
        val target = app.packageManager.resolveActivity(favourites.intent, 0)!!.activityInfo.name
        assertEquals(MainActivity::class.java.name, target)
        val controller = Robolectric.buildActivity(MainActivity::class.java, favourites.intent).setup()
        val main = controller.get()
        waitFor { main.navController.currentDestination?.takeIf { it.id == R.id.collection } }
        waitFor { main.title?.toString()?.takeIf { it == "Favourites" } }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        // Pinned (Robolectric's shortcut manager drops the pinned flag of a dynamic shortcut that it
        // pins: it is unpublished first), the session's end disables it and unpublishes the others.
        ShortcutManagerCompat.removeDynamicShortcuts(app, listOf(favourites.id))
        ShortcutManagerCompat.requestPinShortcut(app, favourites, null)
        helper.updateShortcuts(isLoggedIn = false)
        // Robolectric's shortcut manager keeps a disabled pinned shortcut apart (without its message).
        val disabled = ReflectionHelpers.getStaticField<Map<String, *>>(ShadowShortcutManager::class.java, "disabledPinnedShortcuts")
        assertEquals(setOf(favourites.id), disabled.keys)
        assertEquals(emptyList<Any>(), ShortcutManagerCompat.getDynamicShortcuts(app))
    }
}
