package nl.garnolin.donaldduck.presentation.onboarding

import android.os.Bundle
import androidx.activity.compose.setContent
import app.system.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnboardingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // OnboardingHeader is passed as the screen's trailing content lambda, so
            // OnboardingScreen decides where it is shown.
            OnboardingScreen {
                OnboardingHeader()
            }
        }
    }
}
