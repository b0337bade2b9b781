package nl.garnolin.donaldduck.presentation.onboarding

import app.system.BaseActivity
import onboarding.OnboardingBinder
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

    // onCreate sets this activity's content after super.onCreate; that content waits in
    // OnboardingActivityWaiting.kt until its screen comes in, so the window stays empty until then.
}
