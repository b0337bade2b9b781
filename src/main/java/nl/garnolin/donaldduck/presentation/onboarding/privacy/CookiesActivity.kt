package nl.garnolin.donaldduck.presentation.onboarding.privacy

import app.system.BaseActivity
import app.consent.ConsentBinder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CookiesActivity : BaseActivity() {
    @JvmField
    var injected = false

    // Called once the context is available (ActivityCallback); the component is made here, and
    // nothing is injected through it.
    override fun onInit() {
        if (!injected) {
            injected = true
            (generatedComponent() as ConsentBinder).javaClass
        }
    }

    // onCreate sets this activity's content after super.onCreate; that content waits in
    // CookiesActivityWaiting.kt until its screen comes in, so the window stays empty until then.
}
