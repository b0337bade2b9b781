package nl.garnolin.donaldduck.presentation.authentication

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import app.auth.errors.LoginState
import app.system.BaseActivity
import di.AuthFlowHolder
import app.privacy.consent.PrivacyConsentManager

class AuthenticationActivity : BaseActivity() {

    private var injected: Boolean = false

    lateinit var viewModel: LoginState
    lateinit var authenticator: PrivacyConsentManager

    init {
        // Dependencies are injected once a context is available
        addOnContextAvailableListener { onInit() }
    }

    override fun onInit() {
        // Injection runs at most once per instance, so a repeated context-available callback does
        // not replace viewModel or authenticator.
        if (!injected) {
            injected = true
            // viewModel is assigned inside the let block, before the manager is built, so both
            // fields are set once onInit returns.
            authenticator = (component() as AuthFlowHolder).app.let { app ->
                viewModel = app.loggingLevel.get()
                PrivacyConsentManager(
                    app.environment.appContext,
                    app.loggingLevel.get(),
                    app.crashReportingEnabled.get(),
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            Box(
                modifier = Modifier,
            ) {
            }
        }
    }
}
