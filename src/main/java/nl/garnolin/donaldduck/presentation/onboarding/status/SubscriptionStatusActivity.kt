package nl.garnolin.donaldduck.presentation.onboarding.status

import android.os.Bundle
import androidx.activity.compose.setContent
import app.system.BaseActivity
import app.upsell.UpsellBinder
import app.upsell.subscriptionStatusContent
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

    /**
     * The whole screen comes from subscriptionStatusContent; this activity keeps no layout or
     * state of its own.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = subscriptionStatusContent)
    }
}
