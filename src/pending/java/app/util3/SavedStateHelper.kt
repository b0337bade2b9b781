package app.util3

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.l_2
import androidx.lifecycle.v0_2
import bundles.BundleMaps
import feature.OptionalFeature
import savedstate.StateRegistry

/**
 * Helper for attaching a saved-state registry to a ViewModel's state handle.
 */
object SavedStateHelper {

    fun isFlagEnabled(): Boolean {
        return OptionalFeature.enabled
    }

    fun readFlag() {
        val enabled = OptionalFeature.enabled
    }

    /**
     * Does nothing when vm holds no object under this tag, or when that object's G is set.
     */
    fun attachRegistry(
        vm: ViewModel,
        registry: StateRegistry,
        lifecycle: Lifecycle
    ) {
        // The nullable cast yields null for a missing entry but throws ClassCastException for an
        // entry of another type.
        val savedStateVm = vm.I0("androidx.lifecycle.savedstate.vm.tag") as v0_2?
        if (savedStateVm != null && !savedStateVm.G) {
            savedStateVm.b(registry, lifecycle)
            attachWhenStarted(registry, lifecycle)
        }
    }

    fun createSavedStateViewModel(
        registry: StateRegistry,
        lifecycle: Lifecycle,
        key: String?,
        defaultArgs: Bundle?
    ): v0_2 {
        // Restored state takes precedence over the default arguments.
        val restoredState: Bundle? = registry.consumeRestoredState(key) ?: defaultArgs
        // With neither restored state nor defaults, the handle starts empty.
        val handle = if (restoredState == null) {
            SavedStateHandle()
        } else {
            // The class loader is set before entries are read, so parcelled values unmarshal with
            // it. The !! throws if no loader is available.
            restoredState.classLoader = SavedStateHandle::class.java.classLoader!!
            SavedStateHandle(BundleMaps.toMap(restoredState))
        }
        val viewModel = v0_2(key, handle)
        viewModel.b(registry, lifecycle)
        attachWhenStarted(registry, lifecycle)
        return viewModel
    }

    /**
     * Runs the registry's recreation hook now, or once the lifecycle has started
     * if it is past INITIALIZED but not yet STARTED.
     */
    fun attachWhenStarted(registry: StateRegistry, lifecycle: Lifecycle) {
        // Any Lifecycle that is not a LifecycleRegistry throws here.
        val state = (lifecycle as LifecycleRegistry).currentState
        // This is true for CREATED and also for DESTROYED, which orders below INITIALIZED.
        // INITIALIZED, STARTED and RESUMED run the hook immediately.
        if (state != Lifecycle.State.INITIALIZED && state < Lifecycle.State.STARTED) {
            lifecycle.addObserver(l_2(lifecycle, registry, 0))
            return
        }
        registry.runOnRecreation()
    }

    /**
     * Returns a new instance when the feature flag is set, otherwise null.
     */
    fun findOptionalInstance(): OptionalFeature? {
        // Each call returns a fresh instance.
        return if (OptionalFeature.enabled) OptionalFeature() else null
    }

}
