package nl.garnolin.donaldduck

import android.app.Application
import app.di.CurrentAudioViewModel
import ui.TypedDelegate
import xl.ListenerHolder
import zl.ComponentManagerOwner

/**
 * Both onCreate and the component getter go through componentManager, so the component is created
 * on first use.
 */
class DonaldDuckApp : Application(), ComponentManagerOwner {

    var initialized = false

    val componentManager = ListenerHolder(TypedDelegate(8, this))

    override val component: Any
        get() = componentManager.component

    override fun onCreate() {
        // The flag keeps the component from being built twice if onCreate is entered again.
        if (!initialized) {
            initialized = true
            // Creates the application component before the app starts
            componentManager.component as CurrentAudioViewModel
        }
        super.onCreate()
    }
}
