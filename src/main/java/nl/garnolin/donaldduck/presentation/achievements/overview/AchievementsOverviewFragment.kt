/*
 * Shows the achievements overview as a Compose view in a fragment wired into Hilt and backed by
 * AchievementsViewModel. On attach, initContext wraps the host context once, the
 * FragmentComponentManager is built lazily under a lock, and a flag limits injection to a single
 * pass. getContext and the layout inflater then hand out that wrapper. onCreateView builds the UI
 * from UiCallback, and onViewCreated sends the view model's click and open events to
 * OverviewEventHandler while the view lives.
 */
package nl.garnolin.donaldduck.presentation.achievements.overview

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
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import overviewsupport.OverviewEventHandler
import overviewsupport.OverviewFragmentInjector
import screenactions.ActionScreen

class AchievementsOverviewFragment : Fragment(), ActionScreen, ToolbarView, GeneratedComponentManager<Any> {
    /**
     * Built once by initContext; onAttach checks that it belongs to the activity being attached.
     */
    var injectionContext: ContextWrapper? = null
    var contextReady = false

    /**
     * Volatile so the double-checked creation in generatedComponent publishes the manager to
     * threads that read it outside the lock.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentLock: Any = Any()
    /**
     * Set before the first injection pass, so a second onAttach call skips that pass.
     */
    var fragmentInjected = false

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val baseLayoutInflater = super.onGetLayoutInflater(bundle)
        // The inflater is cloned around a ContextWrapper, so every view it inflates gets
        // the wrapped context, not the raw base one.
        return baseLayoutInflater.cloneInContext((FragmentComponentManager.createContextWrapper(baseLayoutInflater, this)))
    }

    /**
     * The owner is this fragment, so the view model lives in its store. Factory and extras fall
     * back to this fragment's own when the owner does not implement
     * HasDefaultViewModelProviderFactory.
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
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and added again with the next view instead of stacking up.
        viewModel.clickEvents.observe(
            viewLifecycleOwner,
            CallbackObserver(OverviewEventHandler(this, 0), 21)
        )

        // Same handler class as for clicks, told apart only by its second argument, 1 here.
        viewModel.openEvents.observe(
            viewLifecycleOwner,
            CallbackObserver(OverviewEventHandler(this, 1), 21)
        )
    }

    // Wraps the host context once so that injection can use it
    fun initContext() {
        if (injectionContext == null) {
            // super.getContext gives the raw host context, since this class's getContext returns
            // the wrapper.
            val parentContext = super.getContext()
            injectionContext = FragmentComponentManager.createContextWrapper(parentContext, this)
            // contextReady is read by getContext(). While it is true, a null host context still returns the
            // wrapper instead of null.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getToolbarView(): View? {
        return null
    }

    override fun generatedComponent(): Any {
        // Checked once without the lock and again inside it, so at most one manager is built and
        // later calls skip locking.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onAction() {}

    override fun onMenuItemClick(action: MenuAction): Boolean {
        return false
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            // The viewModel delegate reads this property through its owner, which is this
            // fragment, so AchievementsViewModel is made through Hilt's fragment factory wrapped
            // around the framework default.
            return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.defaultViewModelProviderFactory
            )
        }

    override fun getContext(): Context? {
        // Before attach the host context is null, and unless contextReady is set the result stays
        // null as for a plain fragment; otherwise the wrapper is made if needed and returned.
        if (super.getContext() == null && !contextReady) {
            return null
        }
        initContext()
        return injectionContext
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val parentContext = injectionContext
        // A wrapper from an earlier attach must belong to this same activity; attaching to another
        // activity fails the check with the given message.
        Preconditions.checkState(
            parentContext == null || FragmentComponentManager.findActivity(
                parentContext
            ) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not "
                + "be retained."
        )
        initContext()
        // The flag is set before the component is fetched, so a repeated attach skips this block.
        if (!fragmentInjected) {
            fragmentInjected = true
            (generatedComponent() as OverviewFragmentInjector).javaClass
        }
    }

    override fun onAttach(context: Context) {
        // On androidx, the base onAttach(Context) calls onAttach(Activity) when the host has an
        // activity, so that overload usually runs first and this block then finds the flag already
        // set.
        super.onAttach(context)
        initContext()
        if (!fragmentInjected) {
            fragmentInjected = true
            (generatedComponent() as OverviewFragmentInjector).javaClass
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        // The returned view hosts the composable built from UiCallback; the view model's events
        // are wired later, in onViewCreated.
        return composeView(
            composableLambdaInstance(
                -1757073303,
                true,
                UiCallback(
                    6,
                    this
                ),
            ) as @Composable () -> Unit,
        )
    }
}
