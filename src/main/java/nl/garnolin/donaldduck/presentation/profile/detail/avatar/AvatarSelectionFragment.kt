/*
 * Shows the avatar selection route in Compose and passes every event its view model emits to an
 * action dispatcher. Hilt's fragment component manager supplies the wrapped context, the wrapped
 * inflater and the view model factory. Attach builds the wrapped context, and the component is
 * created lazily on first request.
 */
package nl.garnolin.donaldduck.presentation.profile.detail.avatar

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import x70.AnimationBinder
import x70.AvatarSelectionScreen
import androidx.compose.runtime.currentComposer
import avatarselection.AvatarSelectionViewModel
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import android.view.MenuItem
import app.system.ToolbarView
import app.dispatch8.ActionDispatcher
import dagger.hilt.android.flags.FragmentGetContextFix
import app.ui.composeView

class AvatarSelectionFragment : Fragment(), ToolbarView, GeneratedComponentManager<Any> {
    /**
     * Created once in ensureComponentContext and then reused; it carries this fragment's component
     * on top of the host context.
     */
    var componentContext: ContextWrapper? = null
    val componentLock = Any()
    /**
     * Volatile so that a manager set under componentLock is visible to the unlocked first check in
     * generatedComponent.
     */
    @Volatile var componentManager: FragmentComponentManager? = null
    /**
     * Taken from the Hilt flag when the wrapper is made; while true, getContext keeps returning
     * the wrapper after the base context is gone.
     */
    var contextInjected = false
    /**
     * Shared by both onAttach overloads so the component type check runs only once per instance.
     */
    var injected = false

    /**
     * Built lazily on first access and scoped to this fragment, through the factory from
     * defaultViewModelProviderFactory.
     */
    val viewModel: AvatarSelectionViewModel by viewModels()

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        val context = FragmentComponentManager.createContextWrapper(inflater, this)
        return inflater.cloneInContext(context)
    }

    fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getToolbarView(): View? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentContext = componentContext
        // On the first attach componentContext is null, so the check passes. A later attach passes
        // only if the activity behind the existing wrapper is the same instance; otherwise
        // checkState throws.
        val check = componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity
        Preconditions.checkState(
            check,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentContext()
        if (!injected) {
            injected = true
            // Only verifies the type of the generated component.
            generatedComponent() as AnimationBinder
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        if (!injected) {
            injected = true
            // Only verifies the type of the generated component.
            generatedComponent() as AnimationBinder
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeView {
        // Only the view model and the current composer reach the route; the inflater, container
        // and saved state go unused.
        AvatarSelectionScreen.showAvatarSelectionRoute(viewModel, currentComposer, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The picked avatar goes back to the details as a fragment result, then the choice closes
        // (ActionDispatcher kind 18).
        viewModel.events.observe(viewLifecycleOwner) { ActionDispatcher(18, this).invoke(it) }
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
            return DefaultViewModelFactories.getFragmentFactory(/* fragment= */
                this,
                super.defaultViewModelProviderFactory
            )
        }

    override fun generatedComponent(): Any {
        // The outer test skips the lock once a manager exists; the inner test stops two racing
        // threads from each creating one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The item is reported as not consumed.
        return false
    }
}
