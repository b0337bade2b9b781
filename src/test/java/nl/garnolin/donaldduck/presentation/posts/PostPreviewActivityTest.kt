package nl.garnolin.donaldduck.presentation.posts

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.di.activities.PostPreviewViewModel
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.posts.preview.PostPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The image preview, opened as the main graph's image_highlight destination opens it (its
 * imageUrl argument as an extra), takes the image from its view model and closes on a tap.
 */
@RunWith(RobolectricTestRunner::class)
class PostPreviewActivityTest {

    @Test
    fun showsTheImageItWasSentAndClosesOnATap() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PostPreviewActivity::class.java)
            .putExtra("imageUrl", "http://127.0.0.1:9/preview.png")
        val activity = Robolectric.buildActivity(PostPreviewActivity::class.java, intent).setup().get()

        val viewModel = ViewModelProvider(activity)[PostPreviewViewModel::class.java]
        assertEquals("http://127.0.0.1:9/preview.png", viewModel.imageUrl.value)
        activity.findViewById<android.view.View>(R.id.post_preview)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
