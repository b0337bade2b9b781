/*
 * Shows the SSO sessions passed in the intent as a titleless Compose dialog and lets SsoViewModel
 * decide what happens next. The dialog finishes when the view model emits either a login or a
 * logout event. When the activity stops while logoutEvent still has no value, it reports
 * SsoLoginCancelled through PipOidcClient.
 */
package net.pellatix.pipoidcsdk.dialogs

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.config3.PipOidcClient
import app.sso.ui.SsoViewModel
import app.sso.ui.SsoMultipleSessionContent
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginCancelled
import net.pellatix.pipoidcsdk.ui.Appearance

class SsoMultipleSessionDialogActivity : AppCompatActivity() {

    internal val viewModel: SsoViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Remove the window title/header of the dialog
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE)

        val appearance =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
                "appearance",
                Appearance::class.java
            ) else intent.getSerializableExtra("appearance") as Appearance?) ?: Appearance.DEFAULT

        // Before API 33, the untyped list is cast element by element to PipSession. On both paths,
        // a missing extra yields an empty list.
        val sessions: List<PipSession> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableArrayListExtra(
                "pipSessions",
                PipSession::class.java
            ) ?: emptyList() else intent.getParcelableArrayListExtra<Parcelable>("pipSessions")
                ?.map { it as PipSession } ?: emptyList()

        val logo =
            if (appearance == Appearance.DARK) intent?.extras?.getInt("darkLogo") else intent?.extras?.getInt(
                "logo"
            )

        val appSiteNameString = intent?.extras?.getString("appSiteName")

        with(viewModel) {
            loginEvent.observe(this@SsoMultipleSessionDialogActivity) {
                finish()
            }
            logoutEvent.observe(this@SsoMultipleSessionDialogActivity) {
                finish()
            }
        }
        setContent {
            SsoMultipleSessionContent(
                sessions = sessions,
                appearance = appearance,
                appSiteName = appSiteNameString,
                logoId = logo
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // No logout was chosen while the dialog was shown
        if (!viewModel.logoutEvent.isInitialized) {
            PipOidcClient.emitResult(SsoLoginCancelled)
        }
    }
}
