package nl.garnolin.donaldduck.presentation.profile.debug

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import app.environment.BfmEnvironments
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.debug.main.DebugFragment
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.shownTexts
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The developer menu (to_debug_menu) chooses the environment that the app's backend calls use. */
@RunWith(RobolectricTestRunner::class)
class DebugFragmentTest {
    @Before fun start() {
        startAppProcess()
    }

    @After fun stop() {
        forgetAppProcess()
    }

    @Test fun choosingAnEnvironmentStoresIt() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.navController.navigate(R.id.to_debug_menu)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val test = BfmEnvironments.LOCAL
        val texts = waitFor { shownTexts((host.childFragmentManager.primaryNavigationFragment as? DebugFragment)?.view).takeIf { test.name in it } }
        generateSequence(texts.getValue(test.name)) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val storage = (ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2).environmentStorage.get() as BfmEnvironmentStore
        assertEquals(test, waitFor { runBlocking { storage.getEnvironment() }.takeIf { it == test } })
        assertEquals(test.code, runBlocking { storage.genericPreferences.get(BfmEnvironmentStore.environmentKey) })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
