package nl.garnolin.donaldduck.presentation.onboarding.privacy

import android.os.Bundle
import androidx.activity.compose.setContent
import app.system.BaseActivity
import app.consent.ConsentBinder
import app.consent.ConsentRoute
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set after super.onCreate, so the base activity's setup runs before
        // composition starts.
        setContent {
            ConsentRoute()
        }
    }
}
