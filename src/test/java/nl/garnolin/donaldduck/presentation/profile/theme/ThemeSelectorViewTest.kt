package nl.garnolin.donaldduck.presentation.profile.theme

import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import nl.garnolin.donaldduck.domain.apptheme.AppTheme
import nl.garnolin.donaldduck.presentation.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The theme choice: the active theme shows selected, and a tapped option is reported and selected. */
@RunWith(RobolectricTestRunner::class)
class ThemeSelectorViewTest {
    @Test fun showsTheActiveThemeAndReportsTheChosenOne() {
        val view = ThemeSelectorView(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_DonaldDuck), null)
        val options = listOf(R.id.light, R.id.dark, R.id.automatic).map { view.findViewById<LinearLayout>(it)!! }
        val chosen = mutableListOf<AppTheme>()
        view.listener = { chosen += it }

        view.activeTheme = AppTheme.DARK
        assertEquals(listOf(false, true, false), options.map { it.isSelected })
        options[0].performClick()
        assertEquals(listOf(AppTheme.LIGHT), chosen)
        assertEquals(listOf(true, false, false), options.map { it.isSelected })
    }
}
