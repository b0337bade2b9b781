package nl.garnolin.donaldduck.presentation.onboarding.status

import app.system.BaseActivity
import app.upsell.UpsellBinder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SubscriptionStatusActivity : BaseActivity() {
    @JvmField
    var injected = false

    // Called once the context is available (ActivityCallback); the component is made here, and
    // nothing is injected through it.
    override fun onInit() {
        if (!injected) {
            injected = true
            (generatedComponent() as UpsellBinder).javaClass
        }
    }

    // onCreate sets this activity's content after super.onCreate; that content waits in
    // SubscriptionStatusActivityWaiting.kt until its screen comes in, so the window stays empty
    // until then.
}
