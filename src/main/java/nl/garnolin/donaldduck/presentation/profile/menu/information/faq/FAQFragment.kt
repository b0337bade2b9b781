/*
 * Displays the FAQ screen through Compose in a fragment that takes its context, inflater and view
 * model factory from Hilt's fragment component manager. The component context is made on attach,
 * where the generated component is also cast to FragmentBinder to confirm its type. The manager
 * itself is made on the first generatedComponent call.
 */
package nl.garnolin.donaldduck.presentation.profile.menu.information.faq

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import b80.FragmentBinder
import faq.FaqScreen
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import android.view.MenuItem
import app.system.ToolbarView
import dagger.hilt.android.flags.FragmentGetContextFix
import app.ui.composeView

class FAQFragment : Fragment(), ToolbarView, GeneratedComponentManager<Any> {
    /**
     * Null until ensureComponentContext runs; from then on it is never replaced.
     */
    var componentContext: ContextWrapper? = null
    val componentLock = Any()
    /**
     * Marked volatile because generatedComponent reads it outside the lock.
     */
    @Volatile var componentManager: FragmentComponentManager? = null
    /**
     * Stays false unless the Hilt flag says the getContext fix is disabled; it decides whether
     * getContext may return the wrapper after detach.
     */
    var contextInjected = false

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        val context = FragmentComponentManager.createContextWrapper(inflater, this)
        // Views inflated from here resolve the Hilt wrapper as their context.
        return inflater.cloneInContext(context)
    }

    fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getToolbarView(): View? = null

    /**
     * Guards both attach paths and is never reset, so a reattached instance skips the check.
     */
    var injected = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentContext = componentContext
        // A previous wrapper that belongs to a different activity fails this test; a retained
        // fragment moving to a new activity is the case checkState rejects.
        val check = componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity
        Preconditions.checkState(
            check,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentContext()
        if (!injected) {
            injected = true
            // Only verifies the type of the generated component.
            generatedComponent() as FragmentBinder
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        if (!injected) {
            injected = true
            // Only verifies the type of the generated component.
            generatedComponent() as FragmentBinder
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeView {
        // Renders with no arguments, so the fragment passes nothing to the screen.
        FaqScreen()
    }

    /**
     * Returns null while there is no base context and [contextInjected] is not set;
     * otherwise the component context that wraps the base context.
     */
    final override fun getContext(): Context? {
        return if (super.getContext() == null && !contextInjected) {
            null
        } else {
            ensureComponentContext()
            componentContext
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            // Hilt's factory decorates the default one, which lets Hilt view models be created for
            // this fragment.
            return DefaultViewModelFactories.getFragmentFactory(/* fragment= */
                this,
                super.defaultViewModelProviderFactory
            )
        }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // Non-null here because the block above assigns it before this read.
        return componentManager!!.generatedComponent()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The item is reported as not consumed.
        return false
    }
}
