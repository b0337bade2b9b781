package nl.garnolin.donaldduck.presentation.privovan

import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.view.WindowManager
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.privovan.qr.PrivoVanQrCodeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import profiles.ProfileRepositoryImpl
import stubs.profile.ProfileBackendStub
import java.io.ByteArrayOutputStream

/**
 * The member's QR code screen, opened by the launcher shortcut's link, shows the selected profile's code (the image
 * its club pass names) and keeps the screen on until its button closes it; a profile without a code
 * gets the error image.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the image loader decodes with the platform's ImageDecoder
class PrivoVanQrCodeActivityTest {
    private val stub = ProfileBackendStub()

    @After fun stop() {
        stub.stop()
        workqueue.forgetWorkManager()
    }

    private fun open(profile: Profile): PrivoVanQrCodeActivity = runBlocking {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        startAppProcess()
        val component = app.generatedComponent() as AppComponent2
        (component.localDataSource.get() as ProfileRepositoryImpl).saveProfiles(listOf(profile))
        component.profileRepository.get().setSelectedProfileId(profile.id)
        // The launcher shortcut's link (the app's shortcuts name it) resolves to the QR code screen.
        val link = component.shortcutsHelper().createShortcuts()[2].intent
        assertEquals(PrivoVanQrCodeActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        Robolectric.buildActivity(PrivoVanQrCodeActivity::class.java, link).setup().get()
    }

    @Test
    fun showsTheSelectedProfilesQrCode() {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(33, 33, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val url = stub.addImage("clubpass/p1/qr.png", png.toByteArray())
        val activity = open(Profile("p1", "Kwik", qrCode = url))
        val view = activity.findViewById<ImageView>(R.id.qr_code_view)!!

        // While the code loads, the view shows an empty bitmap drawable.
        assertEquals(33, waitFor { (view.drawable as? BitmapDrawable)?.bitmap }.width)
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        // The button asks the view model to close the screen (onCtaClicked), which ends it.
        activity.findViewById<View>(R.id.reader_button)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aProfileWithoutACodeGetsTheErrorImage() {
        val activity = open(Profile("p2", "Kwek"))
        val errorImage = activity.findViewById<View>(R.id.error_image)!!

        waitFor { errorImage.takeIf { it.visibility == View.VISIBLE } }

        assertEquals(View.VISIBLE, errorImage.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.qr_code_view)!!.visibility)
    }
}
