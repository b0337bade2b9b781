/*
 * Hosts a Compose BackgroundsScreen in a fragment that sets up its own Hilt component plumbing by
 * hand. The first context request or attach wraps the host context in a component context. The
 * layout inflater is also cloned onto such a wrapper, so inflated views see the component too.
 * generatedComponent lazily creates one FragmentComponentManager under a lock, and the attach
 * paths check the component's type once, guarded by the injected flag. The fragment supplies no
 * toolbar view and handles no menu actions.
 */
package nl.garnolin.donaldduck.presentation.profile.background

import app.menu.MenuAction
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import backgrounds.BackgroundsInjector
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import app.ui.composeView
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.system.ToolbarView

class BackgroundsFragment :
    Fragment(),
    ToolbarView,
    GeneratedComponentManager<Any> {

    /**
     * Built once by ensureComponentContext and never cleared in this class, so a later attach
     * reuses it; onAttach(Activity) compares its activity with the new one.
     */
    var componentContext: ContextWrapper? = null
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentLock = Any()
    /**
     * True only when the get-context fix is disabled; getContext then keeps returning the wrapper
     * even after the host context is gone.
     */
    var contextInjected = false
    var injected = false

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun getContext(): Context? {
        // Before attach, the host context is null and contextInjected is still false, so callers
        // get null instead of a wrapper built around a missing context.
        return if (super.getContext() == null && !contextInjected) {
            null
        } else {
            ensureComponentContext()
            componentContext
        }
    }

    private fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        // Fragment.onAttach(Context) also calls the Activity overload when there is a host
        // activity, so both run for one attach; the flag limits the check to one run.
        if (!injected) {
            injected = true
            // Nothing is injected; the cast only checks the component type.
            generatedComponent() as BackgroundsInjector
        }
    }

    // The fragment must not be attached again to a different activity.
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        ensureComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as BackgroundsInjector
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = composeView { BackgroundsScreen() }

    override fun onMenuItemClick(action: MenuAction): Boolean {
        return false
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun getToolbarView(): View? = null

    override fun generatedComponent(): Any {
        // Double-checked locking: once the volatile field is set, the lock is skipped, and the
        // second check inside stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }
}
