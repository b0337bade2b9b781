package nl.garnolin.donaldduck.presentation.onboarding.privacy

import android.os.Bundle
import androidx.activity.compose.setContent
import app.system.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CookiesActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set after super.onCreate, so the base activity's setup runs before
        // composition starts.
        setContent {
            ConsentScreen()
        }
    }
}
