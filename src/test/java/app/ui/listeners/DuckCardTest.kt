package app.ui.listeners

import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.R
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DuckCardTest {
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_AppCompat_Light)

    @Test fun theTitleBarShowsOnlyForATitleAndTheImageEndsTheShimmer() {
        val card = object : DuckCard(context, null) {}
        assertEquals(View.GONE, card.binding.itemCardTitle.visibility)
        card.title = "Puzzel van de week"
        assertEquals(View.VISIBLE, card.binding.itemCardTitle.visibility)
        assertEquals("Puzzel van de week", card.title.toString())

        card.applyImageRatio(1600, 900)
        assertEquals(View.VISIBLE, card.binding.itemCardImageShimmer.visibility)
        card.setImage(Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888))
        assertEquals(View.INVISIBLE, card.binding.itemCardImageShimmer.visibility)

        card.setLoading(true)
        assertEquals(View.VISIBLE, card.binding.itemCardOverlay.visibility)
        card.spanCount = 3
        assertEquals(3, card.spanCount)
    }
}
