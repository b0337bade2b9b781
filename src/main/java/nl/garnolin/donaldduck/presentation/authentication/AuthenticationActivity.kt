/*
 * Builds the sign-in screen. Once a context is available, which happens during super.onCreate and
 * so before setContent, onInit pulls the login state and a PrivacyConsentManager from the
 * AppComponent. onCreate then hosts a Compose tree whose only content is the LambdaDispatcher
 * lambda inside a plain Box.
 */
package nl.garnolin.donaldduck.presentation.authentication

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.compose.lambda.LambdaDispatcher
import app.auth.OauthStore
import app.auth.errors.LoginState
import app.di.AppComponent
import app.system.BaseActivity
import app.privacy.consent.PrivacyConsentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

class AuthenticationActivity : BaseActivity() {

    private var injected: Boolean = false

    lateinit var viewModel: LoginState
    lateinit var authenticator: PrivacyConsentManager

    init {
        // Dependencies are injected once a context is available
        addOnContextAvailableListener { onInit() }
    }

    override fun onInit() {
        // The injected flag makes repeated calls no-ops, so both fields are assigned once per
        // instance.
        if (!injected) {
            injected = true
            // viewModel is set inside the let as a side step. The let's result, a new
            // PrivacyConsentManager, becomes authenticator; it gets the application context, the
            // login state viewed as an OauthStore, and the consent mapper.
            authenticator = (generatedComponent() as AppComponent).app.let { app ->
                viewModel = app.loginState.get()
                PrivacyConsentManager(
                    ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule),
                    app.loginState.get() as OauthStore,
                    app.consentMapper.get(),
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
                // The box's content is the sign-in navigation (LambdaDispatcher kind 16), which
                // starts at the "destination" extra.
                (LambdaDispatcher(16, this@AuthenticationActivity) as (Composer, Int) -> Unit)(currentComposer, 0)
            }
        }
    }
}
