package nl.garnolin.donaldduck.presentation.featuredialog

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import featuredialog.BirthdayContent
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.run.createAppProviders
import nl.garnolin.donaldduck.run.forgetAppStartup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.text.LiteralText

/**
 * MainActivity shows the birthday its startup found in the feature popup (its graph's
 * feature_popup, opened with the content as MainActivity opens it); the popup's button answers
 * the app-wide GLOBAL_POPUP listener once.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureDialogFragmentTest {
    @Before fun start() {
        workqueue.forgetWorkManager()
        forgetAppStartup()
        createAppProviders()
    }

    @After fun stop() {
        workqueue.forgetWorkManager()
        forgetAppStartup()
    }

    @Test fun mainActivityShowsTheBirthdayPopup() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val answers = mutableListOf<String>()
        host.childFragmentManager.setFragmentResultListener("GLOBAL_POPUP", activity) { key, _ -> answers.add(key) }

        // As MainActivity's startup collector hands it a birthday (UiEventCollector kind 0).
        activity.viewModel.profileState.value =
            BirthdayContent(LiteralText("Hoera"), LiteralText("Gefeliciteerd"), LiteralText("Kwik"), LiteralText("Lezen"), "", null)
        shadowOf(Looper.getMainLooper()).idle()

        val popup = host.childFragmentManager.fragments.filterIsInstance<FeatureDialogFragment>().single()
        val button = popup.requireDialog().findViewById<View>(R.id.button)!!
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("GLOBAL_POPUP"), answers)
        assertFalse(button.isEnabled)
    }
}
