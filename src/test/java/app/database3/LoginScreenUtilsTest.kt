package app.database3

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import app.consent3.ConsentStore
import app.di.AppComponent2
import app.dispatch2.Dispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.awaitCancellation
import login.LoginViewModel
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import privacy.PrivacyStore
import java.time.Duration
import kotlin.coroutines.CoroutineContext

/** The login's LoginScreen (no file composes it): a privacy request of its view model asks the user's consent. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenUtilsTest {
    @After fun stop() = forgetAppProcess()

    @Test fun aPendingPrivacyRequestAsksForConsentOnceThoughTheScreenRecomposes() {
        startAppProcess()
        val component = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        // The view model's own work (its login start) is left unrun: the screen is what is tested here.
        val unrun = object : CoroutineDispatcher() { override fun dispatch(context: CoroutineContext, block: Runnable) {} }
        val viewModel = LoginViewModel(
            component.authenticationRepository.get(), component.profileRepository.get(), component.pushRegistrar.get(),
            component.privacyStore.get() as ConsentStore, component.orientationTracker.get(), Dispatcher(),
            component.analyticsTracker.get(), SavedStateHandle(), unrun,
        )
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        @Suppress("UNCHECKED_CAST")
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })[LoginViewModel::class.java]
        // The consent page stays open: the request is pending until the user answers.
        var asks = 0
        val privacy = object : PrivacyStore by component.privacyStore.get() {
            override suspend fun askConsent(activity: Activity) {
                asks++
                awaitCancellation()
            }
        }
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = screen.get()
        activity.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                LoginScreenUtils.LoginScreen(activity, privacy, component.loginState.get(), viewModel, currentComposer, 0)
            }
        }
        // A new request value while one is pending recomposes the screen.
        repeat(3) {
            viewModel.errorState.value = Any()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // The activity ends, and with it the screen's loading indicator, whose animation would run on.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, asks)
    }
}
