package app.ui

import android.graphics.Color
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeColorsTest {
    @Test fun aThemeColourIsReadByItsAttribute() {
        val light = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_MaterialComponents_Light)
        val dark = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_MaterialComponents)
        assertEquals(Color.WHITE, ThemeColors.resolveColor(light, R.attr.colorSurface))
        assertEquals(Color.WHITE, ThemeColors.get(dark, R.attr.colorOnSurface))
    }
}
