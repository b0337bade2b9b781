package shortcuts

import androidx.core.content.pm.ShortcutManagerCompat
import app.di.AppComponent2
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's shortcuts helper, as its component builds it (the one the session manager takes): its
 * shortcuts open the collection's deep links; a session that ends drops them (updateShortcuts).
 */
@RunWith(RobolectricTestRunner::class)
class ShortcutsHelperTest {
    @Test fun shortcutsOpenTheirDeepLinksAndAreDroppedOnUpdate() {
        val app = startAppProcess() as DonaldDuckApp
        val helper = (app.generatedComponent() as AppComponent2).shortcutsHelper()
        val shortcuts = helper.createShortcuts()
        assertEquals(listOf("favouritesV2", "downloadsV2", "qr_codeV2"), shortcuts.map { it.id })
        assertEquals("donaldduck://mycollection/downloaded/all", shortcuts[1].intent.dataString)
        assertEquals("Favourites", shortcuts[0].shortLabel.toString())
        ShortcutManagerCompat.setDynamicShortcuts(app, shortcuts)
        assertEquals(3, ShortcutManagerCompat.getDynamicShortcuts(app).size)
        helper.updateShortcuts(isLoggedIn = false)
        assertTrue(ShortcutManagerCompat.getDynamicShortcuts(app).isEmpty())
    }
}
