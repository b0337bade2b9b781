package nl.garnolin.donaldduck.presentation.onboarding.status

import android.os.Bundle
import app.system.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import ip.setComposeContent
import app.upsell.subscriptionStatusContent

@AndroidEntryPoint
class SubscriptionStatusActivity : BaseActivity() {

    /**
     * The whole screen comes from subscriptionStatusContent; this activity keeps no layout or
     * state of its own.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setComposeContent(subscriptionStatusContent)
    }
}
