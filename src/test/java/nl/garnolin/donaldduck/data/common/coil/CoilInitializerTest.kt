package nl.garnolin.donaldduck.data.common.coil

import android.graphics.Bitmap
import coil3.Extras
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.profile.ProfileBackendStub

/**
 * The app's start runs CoilInitializer (App Startup's provider, where the manifest registers it):
 * it installs the app's image loader (CoilImageLoaderFactory's: no hardware bitmaps) as Coil's
 * singleton, which fetches images through the app's HTTP client without authorization.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the loader decodes with the platform's ImageDecoder
class CoilInitializerTest {
    private val images = ProfileBackendStub()

    @After fun stop() = images.stop()

    @Test
    fun theAppsStartInstallsItsImageLoaderAsCoilsSingleton() {
        val app = startAppProcess()
        // The initializer installs the loader from the app's scope, off the main thread.
        val loader = waitFor { SingletonImageLoader.get(app).takeIf { it.defaults.extras[Extras.Key.allowHardware] == false } }

        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val result = runBlocking { loader.execute(ImageRequest.Builder(app).data(images.addImage("cover.png", png)).build()) }
        assertTrue(result is SuccessResult)
        assertEquals(listOf("/cover.png"), images.imageRequests())
    }
}
