/*
 * Mirrors a NavBackStackEntry. The constructor copies its destination, arguments, id, saved state
 * and store provider, then builds a saved-state controller, a lifecycle registry and two lazily
 * created values. updateState must be called again whenever currentState or maxState changes. Its
 * first call attaches the controller and restores saved state, and every call moves the lifecycle
 * to the lower of the two states.
 */
package app.collections2

import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.w0_2
import androidx.lifecycle.z0_2

import app.bundle.BundleUtils

import app.callbacks.EntryCallbacks

import app.factories.InitializerLambdas

import app.lazy.LazyFactory

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import app.navigation.args.StoreProvider

import app.savedstate.SavedStateRestarter
import app.savedstate.registry.SavedStateController

class BackStackEntry(val navigator: NavBackStackEntry) {
    var isStateSaved = false
    val destination: NavDestination = navigator.destination
    val savedArgs: Bundle? = navigator.arguments
    var currentState: Lifecycle.State = navigator.hostLifecycleState
    val storeProvider: StoreProvider? = navigator.storeProvider
    val id: String = navigator.id
    val defaultArgs: Bundle? = navigator.savedState
    val savedStateController: SavedStateController
    val lifecycle: LifecycleRegistry
    /**
     * Caps the lifecycle. It starts at INITIALIZED, so updateState keeps the lifecycle at
     * INITIALIZED until this is raised.
     */
    var maxState: Lifecycle.State
    val defaultFactory: z0_2
    val lazyState: Lazy<*>

    init {
        savedStateController = SavedStateController(SavedStateRestarter(navigator, EntryCallbacks(8, navigator)))
        val factoryLazy = LazyFactory.create(InitializerLambdas(2))
        lifecycle = LifecycleRegistry(navigator)
        maxState = Lifecycle.State.INITIALIZED
        // The factory's lazy value is forced here, at construction, and must be a z0_2 or the cast
        // throws.
        defaultFactory = factoryLazy.value as z0_2
        lazyState = LazyFactory.create(InitializerLambdas(3))
    }

    // Returns a copy of the saved arguments, or null when there are none.
    val arguments: Bundle?
        get() = savedArgs?.let { BundleUtils.bundleOf(*emptyArray<Pair<String, Any?>>()).apply { putAll(savedArgs) } }

    fun updateState() {
        // isStateSaved limits the attach and restore to the first call.
        if (!isStateSaved) {
            savedStateController.apply {
                attach()
                isStateSaved = true
                if (storeProvider != null) {
                    w0_2.b(navigator)
                }
                // Restore runs after attach, inside the same first call.
                restore(defaultArgs)
            }
        }
        // Takes the lower state by enum order. With currentState RESUMED and maxState STARTED the
        // lifecycle becomes STARTED. With CREATED and STARTED it becomes CREATED.
        if (currentState.ordinal < maxState.ordinal) {
            lifecycle.currentState = currentState
        } else {
            lifecycle.currentState = maxState
        }
    }

    override fun toString(): String {
        return NavBackStackEntry::class.simpleName + "($id) destination=$destination"
    }
}
