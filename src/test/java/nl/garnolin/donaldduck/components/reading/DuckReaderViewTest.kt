package nl.garnolin.donaldduck.components.reading

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import java.io.File
import nl.garnolin.donaldduck.run.waitFor
import nl.garnolin.donaldduck.style.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import reader.ReaderType

/**
 * A page view shows a downloaded page's image in place of its placeholder once it has loaded.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DuckReaderViewTest {
    @get:Rule val folder = TemporaryFolder()

    @Test fun aDownloadedPageIsShownInPlaceOfThePlaceholder() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val readerView = DuckReaderView(activity, null)
        activity.setContentView(readerView, ViewGroup.LayoutParams(300, 400))
        val page = File(folder.root, "page.png")
        page.outputStream().use { Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        readerView.load(true, false, page.path, type = ReaderType.PAGE, canvasHighlightsLoaded = {})

        val shown = waitFor { readerView.drawable }
        assertEquals(30, shown.intrinsicWidth)
        assertEquals(View.VISIBLE, readerView.findViewById<View>(R.id.internal_reader_view)!!.visibility)
        assertEquals(View.INVISIBLE, readerView.findViewById<View>(R.id.internal_placeholder_view)!!.visibility)
    }
}
