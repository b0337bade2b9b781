/*
 * Checks that BadgeRow's name text follows the TextStyle argument across recomposition. The style
 * lives in a mutable state, and the laid-out font size is read through the text node's
 * GetTextLayoutResult action. The state is then changed and the size read again. Compose dispatch
 * is reset first, and each read advances the main looper so pending recomposition and layout have
 * run.
 */
package app.profile.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.theme4.ItemContent
import image.Style
import kw.ComicLabel
import nl.garnolin.donaldduck.run.forgetComposeDispatch
import nl.garnolin.donaldduck.run.shownTexts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** BadgeRow (ZenmeLinItemContent composes it with its defaults): a label's round badge with its name. */
@RunWith(RobolectricTestRunner::class)
class BadgeRowTest {
    @Test fun theNameTakesTheTextStyleThatTheCallerPassesAndChanges() {
        // It recomposes: Compose's dispatch as a new process has it, whatever an earlier test left.
        forgetComposeDispatch()
        // The style is kept in mutableStateOf, so assigning a new one later invalidates the
        // content and recomposes BadgeRow with it.
        val style = mutableStateOf(TextStyle(fontSize = 30.sp))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            BadgeRow.BadgeRow(Modifier, ItemContent(ComicLabel(Style(0, null, null), "Kwik")), {}, false, style.value, currentComposer, 0, 0)
        }
        fun fontSize() = mutableListOf<TextLayoutResult>().also {
            // 100 ms of looper time lets the frame after a state change run before the layout is
            // read; without it the second read could still see 30.sp.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The action fills the list with the current layout result. single then requires
            // exactly one, and that result's input style gives the font size actually used.
            shownTexts(activity.window.decorView).getValue("Kwik").config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it)
        }.single().layoutInput.style.fontSize
        assertEquals(30.sp, fontSize())

        style.value = TextStyle(fontSize = 40.sp)
        assertEquals(40.sp, fontSize())
    }
}
