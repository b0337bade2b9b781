/*
 * Shows a grouped achievements overview as a Compose view in a Hilt-wired fragment. It takes
 * AchievementsViewModel from the overview package but keeps it in this fragment's own store, so it
 * does not share an instance with another fragment. Attaching wraps the host context once in
 * initContext, builds the FragmentComponentManager lazily under a lock and runs injection only
 * once. getContext and the inflater return that wrapper, and click and open events go to
 * GroupEventHandler while the view exists.
 */
package nl.garnolin.donaldduck.presentation.achievements.overview.utilities

import app.menu.MenuAction
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import nl.garnolin.donaldduck.presentation.achievements.overview.AchievementsViewModel
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.ui.screens.UiCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.norsalor.CallbackObserver
import androidx.lifecycle.ViewModelLazy
import app.system.ToolbarView
import dagger.hilt.android.flags.FragmentGetContextFix
import app.ui.composeView
import dagger.hilt.internal.GeneratedComponentManager
import groupsupport.GroupEventHandler
import groupsupport.GroupFragmentInjector
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper

class AchievementsGroupOverviewFragment : Fragment(), ToolbarView, GeneratedComponentManager<Any> {
    /**
     * Created on first use by initContext; onAttach compares its activity with the new host.
     */
    var injectionContext: ContextWrapper? = null
    var contextReady = false

    /**
     * Volatile, as generatedComponent reads it before taking componentLock.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentLock: Any = Any()
    /**
     * Guards the injection block in both onAttach overloads.
     */
    var fragmentInjected = false

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val baseLayoutInflater = super.onGetLayoutInflater(bundle)
        // The inflater is cloned around a ContextWrapper, so inflated views get the
        // wrapped context.
        return baseLayoutInflater.cloneInContext((FragmentComponentManager.createContextWrapper(baseLayoutInflater, this)))
    }

    /**
     * Scoped to this fragment's own store. Factory and extras fall back to this fragment's when
     * the owner lacks HasDefaultViewModelProviderFactory.
     */
    // Internal, not private: UiCallback (its content) reads it.
    internal val viewModel: AchievementsViewModel by run {
        val ownerProducer = { this }
        val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        ViewModelLazy<AchievementsViewModel>(
            AchievementsViewModel::class,
            { owner.value.viewModelStore },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each subscription is bound to viewLifecycleOwner, so it ends with the view and is
        // renewed on the next onViewCreated.
        viewModel.clickEvents.observe(
            viewLifecycleOwner,
            CallbackObserver(GroupEventHandler(this, 0), 24)
        )

        // GroupEventHandler gets argument 1 for open events, where clicks use 0.
        viewModel.openEvents.observe(
            viewLifecycleOwner,
            CallbackObserver(GroupEventHandler(this, 1), 24)
        )
    }

    // Wraps the host context once so that injection can use it
    fun initContext() {
        if (injectionContext == null) {
            // Reads the host context from the base class; this class's own getContext would return
            // the wrapper.
            val parentContext = super.getContext()
            injectionContext = FragmentComponentManager.createContextWrapper(parentContext, this)
            // contextReady is read by getContext(). When it is true, a missing host context does not force
            // a null result.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getToolbarView(): View? {
        return null
    }

    override fun generatedComponent(): Any {
        // Double-checked: the outer test avoids locking once the manager exists, and the inner one
        // stops two threads from both creating it.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onMenuItemClick(action: MenuAction): Boolean {
        return false
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            // Also the factory the viewModel delegate uses, because the owner there is this
            // fragment.
            return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.defaultViewModelProviderFactory
            )
        }

    override fun getContext(): Context? {
        // Returns null only while no host context exists and contextReady is false; any other call
        // builds the wrapper if needed.
        if (super.getContext() == null && !contextReady) {
            return null
        }
        initContext()
        return injectionContext
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val parentContext = injectionContext
        // Fails if the wrapper from an earlier attach belongs to a different activity than the one
        // now attaching.
        Preconditions.checkState(
            parentContext == null || FragmentComponentManager.findActivity(
                parentContext
            ) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not "
                + "be retained."
        )
        initContext()
        if (!fragmentInjected) {
            fragmentInjected = true
            (generatedComponent() as GroupFragmentInjector).javaClass
        }
    }

    override fun onAttach(context: Context) {
        // In androidx, super.onAttach(context) first dispatches to onAttach(Activity) when an
        // activity is present, and that overload already sets fragmentInjected.
        super.onAttach(context)
        initContext()
        if (!fragmentInjected) {
            fragmentInjected = true
            (generatedComponent() as GroupFragmentInjector).javaClass
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        // Returns a view whose Compose content is built from UiCallback holding this fragment.
        return composeView(
            composableLambdaInstance(
                -1538351083,
                true,
                UiCallback(
                    8,
                    this
                ),
            ) as @Composable () -> Unit,
        )
    }
}
