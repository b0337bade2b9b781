/*
 * Installs the app's injected image loader as Coil's process-wide singleton during
 * androidx.startup, after the dependency graph initializer has run. It gets the app component
 * through an entry point, takes the loader and debug flag from it, and sets the singleton inside a
 * coroutine on the component's scope.
 */
package nl.garnolin.donaldduck.data.networking

import android.content.Context
import androidx.startup.Initializer
import coil3.SingletonImageLoader
import entrypoints.AppEntryPoint
import gi.y_2
import injection.AppComponent
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.data.DependencyGraphInitializer
import utils.AndroidExtensions

class CoilInitializer : Initializer<Unit> {

    private lateinit var imageLoader: y_2
    private var debug: Boolean = false

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(DependencyGraphInitializer::class.java)
    }

    override fun create(context: Context) {
        val component = AndroidExtensions.getEntryPoint(context, AppEntryPoint::class.java) as AppComponent
        imageLoader = component.imageLoaderProvider.get()
        debug = component.isDebug()
        val scopeHolder = component.scopeHolderProvider.get()
        // Because this is launched, the singleton is installed only when the scope runs the
        // coroutine, not before create returns.
        scopeHolder.scope.launch(scopeHolder.context) {
            SingletonImageLoader.setUnsafe(imageLoader)
        }
    }
}
