package nl.garnolin.donaldduck.presentation.posts

import androidx.lifecycle.ViewModelProvider
import app.di.activities.PostPreviewViewModel
import navigation.NavigationDirections
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.posts.preview.PostPreviewActivity
import nl.garnolin.donaldduck.run.createAppProviders
import nl.garnolin.donaldduck.run.forgetAppStartup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.home.HomeBackendServer

/**
 * The image preview, opened from MainActivity's graph as an image card opens it
 * (to_image_highlight with the image's URL), takes the image from its view model and closes on a
 * tap.
 */
@RunWith(RobolectricTestRunner::class)
class PostPreviewActivityTest {
    private val server = HomeBackendServer()

    @Before fun start() {
        workqueue.forgetWorkManager()
        forgetAppStartup()
        createAppProviders()
    }

    @After fun stop() {
        server.close()
        workqueue.forgetWorkManager()
        forgetAppStartup()
    }

    @Test
    fun showsTheImageItWasSentAndClosesOnATap() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val image = server.baseUrl + "preview.png"
        main.navController.navigate(NavigationDirections.toImageCard(image))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PostPreviewActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(PostPreviewActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[PostPreviewViewModel::class.java]
        assertEquals(image, viewModel.imageUrl.value)
        activity.findViewById<android.view.View>(R.id.post_preview)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
