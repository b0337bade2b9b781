package app.puzzle

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PuzzlePieceViewTest {
    @Test
    fun aShuffleTileShowsEitherItsLabelOrItsPieceOfThePicture() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tile = PuzzlePieceView(activity)
        tile.setText("Start")
        assertEquals(View.VISIBLE, tile.binding.frame.visibility)
        assertEquals(View.GONE, tile.binding.image.visibility)
        assertEquals("Start", tile.binding.text.text.toString())
        tile.setImage(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        assertEquals(View.GONE, tile.binding.frame.visibility)
        assertEquals(View.VISIBLE, tile.binding.image.visibility)
        tile.hideAll()
        assertEquals(View.GONE, tile.visibility)
    }
}
