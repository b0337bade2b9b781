package app.lifecycle2

import android.app.Activity
import android.view.WindowManager
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import nl.garnolin.donaldduck.DonaldDuckApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The secure-window callbacks that the component hands the app's activity callbacks (DL 73, a
 * release build) clear FLAG_SECURE on a screen that is neither the reader nor the QR code.
 */
@RunWith(RobolectricTestRunner::class)
class SecureWindowLifecycleCallbacksTest {
    @Test
    fun otherScreensLoseTheSecureFlag() {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        val callbacks = (app.generatedComponent() as AppComponent2).secureFlagUseCaseProvider().get()
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        callbacks.onActivityCreated(activity, null)
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
    }
}
