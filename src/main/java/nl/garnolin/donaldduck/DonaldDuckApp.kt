package nl.garnolin.donaldduck

import android.app.Application
import app.di.AppComponent2
import app.di.CurrentAudioViewModel
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import modules.DatabaseModule

/**
 * Both onCreate and the component getter go through componentManager, so the component is created
 * on first use.
 */
class DonaldDuckApp : Application(), GeneratedComponentManager<Any> {

    var initialized = false

    // The component is built from this application's context module and a new database module.
    val componentManager = ApplicationComponentManager(ComponentSupplier {
        AppComponent2(ApplicationContextModule(this), DatabaseModule())
    })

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
