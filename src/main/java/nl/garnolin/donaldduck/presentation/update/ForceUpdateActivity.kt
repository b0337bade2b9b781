package nl.garnolin.donaldduck.presentation.update

import android.os.Bundle
import app.common.setScreenContent
import app.forceupdate.FeatureFlagLambda
import app.forceupdate.ForceUpdateBinder
import app.system.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ForceUpdateActivity : BaseActivity() {
    @JvmField
    var injected = false

    // Called once the context is available (ActivityCallback).
    override fun onInit() = inject()

    // Also called by ActivityInjector (kind 1). The component is made here, once, and nothing is
    // injected through it.
    fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ForceUpdateBinder).javaClass
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenContent(this, FeatureFlagLambda.content)
    }
}
