package nl.garnolin.donaldduck.presentation.update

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

    // onCreate sets this activity's content after super.onCreate; that content waits in
    // ForceUpdateActivityWaiting.kt until its screen comes in, so the window stays empty until then.
}
