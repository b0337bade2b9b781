/*
 * Shows the logout warning as a titleless Compose dialog, configured from intent extras for
 * appearance, logo and app site name. The dialog closes itself once the MultipleSessionState view
 * model emits a logout event.
 */
package net.pellatix.pipoidcsdk.dialogs

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.sso.ui.MultipleSessionState
import app.sso.ui.SsoLogoutWarningContent
import net.pellatix.pipoidcsdk.ui.Appearance

open class SsoLogoutWarningDialogActivity : AppCompatActivity() {

    internal val viewModel: MultipleSessionState by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Remove the window title/header of the dialog
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        // The typed getSerializableExtra overload exists only from API 33, so older versions use
        // the untyped call plus a cast. A missing extra falls back to Appearance.DEFAULT.
        val appearance =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
                "appearance",
                Appearance::class.java
            ) else intent.getSerializableExtra("appearance") as Appearance?) ?: Appearance.DEFAULT

        // Dark appearance reads darkLogo and every other appearance reads logo. getInt yields 0
        // when the key is absent.
        val logo =
            if (appearance == Appearance.DARK) intent?.extras?.getInt("darkLogo") else intent?.extras?.getInt(
                "logo"
            )

        val appSiteNameString = intent.getStringExtra("appSiteName")

        viewModel.logoutEvent.observe(this) {
            finish()
        }

        setContent {
            SsoLogoutWarningContent(
                activity = this,
                appearance = appearance,
                appSiteName = appSiteNameString,
                logoId = logo,
            )
        }
    }
}
