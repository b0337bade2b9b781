package nl.garnolin.donaldduck.presentation.initializers

import android.content.Context
import androidx.startup.Initializer
import dagger.hilt.android.EntryPointAccessors
import di.AppComponent

class AppDependencyGraphInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // Resolving the entry point makes sure the application's dependency graph is created
        val appComponent = EntryPointAccessors.fromApplication(context, AppComponent::class.java)
    }

    /**
     * Declares no prerequisite initializers, so App Startup can run this one without ordering it
     * after any other.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
