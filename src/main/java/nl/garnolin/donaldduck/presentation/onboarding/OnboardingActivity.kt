package nl.garnolin.donaldduck.presentation.onboarding

import android.os.Bundle
import androidx.activity.compose.setContent
import app.system.BaseActivity
import onboarding.OnboardingBinder
import onboarding.OnboardingRoute
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnboardingActivity : BaseActivity() {
    @JvmField
    var injected = false

    // Called once the context is available (ActivityCallback); the component is made here, and
    // nothing is injected through it.
    override fun onInit() {
        if (!injected) {
            injected = true
            (generatedComponent() as OnboardingBinder).javaClass
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // OnboardingHeader is passed as the screen's trailing content lambda, so
            // OnboardingScreen decides where it is shown.
            // (OnboardingHeader is onboarding.OnboardingRoute: the
            // route with its Hilt view model, which the compose restart lambda LambdaDispatcher
            // kind 5 composes as well.)
            OnboardingScreen {
                OnboardingRoute()
            }
        }
    }
}
