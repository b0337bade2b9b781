package app.lifecycle2

import nl.garnolin.donaldduck.run.startAppProcess
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.util.TypedValue
import android.view.WindowManager
import androidx.test.core.app.ApplicationProvider
import app.config.remote.RemoteConfigFlag
import app.di.AppComponent2
import app.theme5.ThemePreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import lifecycle.LifecycleObserverCallbacks
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.R
import nl.garnolin.donaldduck.domain.config.RemoteConfigFlagKey
import nl.garnolin.donaldduck.presentation.update.ForceUpdateActivity
import nl.garnolin.donaldduck.presentation.privovan.qr.PrivoVanQrCodeActivity
import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's activity callbacks (ids 70 to 73), as LifecycleObserver registers them when the app's
 * providers start: each reacts to the lifecycle events of activities started afterwards.
 */
@RunWith(RobolectricTestRunner::class)
class LifecycleCallbacksTest {

    /** An activity whose window asks for FLAG_SECURE before the app's callbacks see it created. */
    class SecureActivity : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            super.onCreate(savedInstanceState)
        }
    }

    private lateinit var app: DonaldDuckApp
    private val component get() = app.generatedComponent() as AppComponent2

    /** Starts the app's providers, as the system does, and waits for LifecycleObserver's registration. */
    @Before
    fun startApp() {
        app = startAppProcess() as DonaldDuckApp
        val registered = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks").apply { isAccessible = true }
        waitFor { (registered.get(app) as List<*>).any { it is LifecycleObserverCallbacks } }
    }

    private fun waitFor(condition: () -> Boolean) {
        nl.garnolin.donaldduck.run.waitFor { true.takeIf { condition() } }
    }

    @Test
    fun secureWindowFlagIsClearedOnScreensOtherThanTheReaderAndQrCode() {
        val activity = Robolectric.buildActivity(SecureActivity::class.java).create().get()
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
        val qrCode = Robolectric.buildActivity(PrivoVanQrCodeActivity::class.java).create().get()
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, qrCode.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
    }

    @Test
    fun storedDarkThemeStylesTheNextThemedScreenDark() {
        runBlocking { component.preferencesStorage.get().put(ThemePreferences.themePreferenceKey, "DARK") }
        // While an activity is resumed, the callbacks collect the app theme.
        Robolectric.buildActivity(Activity::class.java).setup()
        val isLight = TypedValue()
        waitFor {
            val themed = Robolectric.buildActivity(ForceUpdateActivity::class.java).create().get()
            themed.theme.resolveAttribute(R.attr.isLightTheme, isLight, true) && isLight.data == 0
        }
        // The puzzle screens are styled too.
        val puzzle = Intent(ApplicationProvider.getApplicationContext(), WordfinderActivity::class.java).putExtra("puzzleId", "w-1")
        val themed = Robolectric.buildActivity(WordfinderActivity::class.java, puzzle).create().get()
        assertTrue(themed.theme.resolveAttribute(R.attr.isLightTheme, isLight, true) && isLight.data == 0)
    }

    @Test
    fun resumeMergesTheActiveFirebaseValuesIntoTheFlags() {
        val store = component.remoteConfigAccessor.get().remoteConfigStorage
        assertFalse(store.flagEntries.any { it.key == RemoteConfigFlagKey.EnableTemptation })
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("EnableTemptation" to "true"))
        waitFor { defaults.isComplete }
        // No Google server is reached here: the fetch fails, and its completion merges the values already active.
        Robolectric.buildActivity(Activity::class.java).setup()
        waitFor { store.configState.value.contains(RemoteConfigFlag(RemoteConfigFlagKey.EnableTemptation, true)) }
    }
}
