/*
 * Shows a single-session SSO prompt as a titleless Compose dialog built from intent extras:
 * appearance, logo and email. The SsoLoginResult passed in the intent is held until the
 * SingleSessionState view model fires a login event. The result is then emitted through
 * PipOidcClient, and the dialog finishes.
 */
package net.pellatix.pipoidcsdk.dialogs

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.config3.PipOidcClient
import app.sso.ui.SingleSessionState
import app.sso.ui.SsoSingleSessionContent
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance

open class SsoSingleSessionDialogActivity : AppCompatActivity() {

    internal val viewModel: SingleSessionState by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Remove the window title/header of the dialog
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE)

        // Uses the same API-level split and DEFAULT fallback as the other SSO dialogs.
        val appearance =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
                "appearance",
                Appearance::class.java
            ) else intent.getSerializableExtra("appearance") as Appearance?) ?: Appearance.DEFAULT

        // On API 33 and later this uses the typed overload. The value is null when the extra is
        // absent, and in that case a login event only closes the dialog.
        val loginResult =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent?.extras?.getSerializable(
                "loginResult",
                SsoLoginResult::class.java
            ) else intent?.extras?.getSerializable("loginResult") as SsoLoginResult?

        val logo =
            if (appearance == Appearance.DARK) intent?.extras?.getInt("darkLogo") else intent?.extras?.getInt(
                "logo"
            )

        val emailString = intent?.extras?.getString("email")

        viewModel.loginEvent.observe(this) {
            loginResult?.let { PipOidcClient.emitResult(it) }
            finish()
        }

        setContent {
            SsoSingleSessionContent(
                activity = this,
                appearance = appearance,
                email = emailString,
                logoId = logo,
            )
        }
    }
}
