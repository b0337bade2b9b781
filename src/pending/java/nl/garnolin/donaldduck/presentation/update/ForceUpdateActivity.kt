package nl.garnolin.donaldduck.presentation.update

import android.os.Bundle
import app.common.setScreenContent
import app.forceupdate.FeatureFlagLambda
import app.system.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ForceUpdateActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must stay first: Hilt injects this activity's fields during super.onCreate.
        super.onCreate(savedInstanceState)

        setScreenContent(this, FeatureFlagLambda.content)
    }
}
