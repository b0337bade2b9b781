package shortcuts

import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.test.core.app.ApplicationProvider
import nl.garnolin.donaldduck.data.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShortcutsHelperTest {
    @Test fun shortcutsOpenTheirDeepLinksAndAreDroppedOnUpdate() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val icon = R.drawable.bg_poll_selected
        val helper = ShortcutsHelper(context, icon, icon, icon)
        val shortcuts = helper.createShortcuts()
        assertEquals(listOf("favouritesV2", "downloadsV2", "qr_codeV2"), shortcuts.map { it.id })
        assertEquals("donaldduck://mycollection/downloaded/all", shortcuts[1].intent.dataString)
        assertEquals("Favourites", shortcuts[0].shortLabel.toString())
        ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts)
        assertEquals(3, ShortcutManagerCompat.getDynamicShortcuts(context).size)
        helper.updateShortcuts(isLoggedIn = false)
        assertTrue(ShortcutManagerCompat.getDynamicShortcuts(context).isEmpty())
    }
}
