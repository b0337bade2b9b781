/*
 * Shows the profile edit screen in Compose, driven by ProfileEditViewModel, in a fragment that
 * sets up its Hilt component plumbing by hand. The host context and the layout inflater are
 * wrapped in a component context. One FragmentComponentManager is created lazily under a lock, and
 * the attach paths check the component's type once. The view model's close event pops the back
 * stack of the fragment's parent manager, and its other events go to ActionDispatcher. An avatar
 * result delivered under AVATAR_REQ_KEY is handed to the view model through updateAvatar.
 */
package nl.garnolin.donaldduck.presentation.profile.detail

import app.menu.MenuAction
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import androidx.fragment.app.setFragmentResultListener
import dagger.hilt.android.flags.FragmentGetContextFix
import app.ui.composeView
import app.compose.screens.ComposeScreensBinder
import app.compose.screens.ProfileEditViewModel
import app.compose.screens.ProfileScreen
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.system.ToolbarView
import app.dispatch8.ActionDispatcher

class ProfileDetailFragment :
    Fragment(),
    ToolbarView,
    GeneratedComponentManager<Any> {

    /**
     * Built once by ensureComponentContext and never cleared in this class; onAttach(Activity)
     * uses it to reject an attach to a different activity.
     */
    var componentContext: ContextWrapper? = null
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentLock = Any()
    var contextInjected = false
    var injected = false

    /**
     * Created through the overridden defaultViewModelProviderFactory, so it comes from Hilt's
     * fragment factory.
     */
    val viewModel: ProfileEditViewModel by viewModels()

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun getContext(): Context? {
        // Returns null before attach; when the get-context fix is disabled, contextInjected is
        // true and the wrapper stays available even after the host context is gone.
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
        // activity; the flag limits the component check to one run.
        if (!injected) {
            injected = true
            // Nothing is injected; the cast only checks the component type.
            generatedComponent() as ComposeScreensBinder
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
            generatedComponent() as ComposeScreensBinder
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = composeView { ProfileScreen(viewModel = viewModel) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Closing pops the top entry of the parent fragment manager.
        viewModel.closeEvent.observe(viewLifecycleOwner) { parentFragmentManager.popBackStack() }
        // The avatar tap opens the avatar choice (ActionDispatcher kind 14).
        viewModel.events.observe(viewLifecycleOwner) { ActionDispatcher(14, this).invoke(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, so it is set once per fragment instance rather than once per
        // view. The listener is tied to the fragment's lifecycle, so a pending result is delivered
        // once the fragment is started.
        setFragmentResultListener("AVATAR_REQ_KEY") { _, bundle ->
            viewModel.updateAvatar(bundle)
        }
    }

    override fun onMenuItemClick(action: MenuAction): Boolean {
        return false
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun getToolbarView(): View? = null

    override fun generatedComponent(): Any {
        // Double-checked locking on the volatile field: only the first caller creates the manager,
        // and later calls skip the lock.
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
