package nl.garnolin.donaldduck

import android.app.Application
import app.di.CurrentAudioViewModel
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import ui.TypedDelegate

/**
 * Both onCreate and the component getter go through componentManager, so the component is created
 * on first use.
 */
class DonaldDuckApp : Application(), GeneratedComponentManager<Any> {

    var initialized = false

    val componentManager = ApplicationComponentManager(TypedDelegate(8, this))

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        // The flag keeps the component from being built twice if onCreate is entered again.
        if (!initialized) {
            initialized = true
            // Creates the application component before the app starts
            componentManager.generatedComponent() as CurrentAudioViewModel
        }
        super.onCreate()
    }
}
