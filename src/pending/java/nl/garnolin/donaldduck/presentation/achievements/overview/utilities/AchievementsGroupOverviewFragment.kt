package nl.garnolin.donaldduck.presentation.achievements.overview.utilities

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
import app.achievements3.AchievementsViewModel
import app.callbacks.CoroutineUtils
import app.compose.internal.ComposeStyle
import app.database3.Continuation
import app.database3.CursorUtil
import app.norsalor.CallbackObserver
import app.gamemode.LazyViewModel
import app.system.ToolbarView
import dagger.hilt.android.flags.FragmentGetContextFix
import app.ui.FragmentComposeKt
import app.ui.screens.UiCallback
import dagger.hilt.internal.GeneratedComponentManager
import groupsupport.GroupEventHandler
import groupsupport.GroupFragmentInjector
import insets.ScreenInsets
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper

/**
 * Builds its component on first use and wraps the host context so views and injection share one
 * component context.
 */
class AchievementsGroupOverviewFragment : Fragment(), ToolbarView, GeneratedComponentManager<Any> {
    var injectionContext: ContextWrapper? = null
    var contextReady = false

    /**
     * Volatile so the unlocked null check never sees a manager that another thread has not
     * finished building.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentLock: Any = Any()
    var fragmentInjected = false

    override fun D(bundle: Bundle?): LayoutInflater {
        val baseLayoutInflater = super.D(bundle)
        // The inflater is cloned around a ContextWrapper, so inflated views get the
        // wrapped context.
        return baseLayoutInflater.cloneInContext((FragmentComponentManager.createContextWrapper(baseLayoutInflater, this)))
    }

    /**
     * Scoped to this fragment's own store. Factory and extras fall back to this fragment's when
     * the owner lacks HasDefaultViewModelProviderFactory.
     */
    private val viewModel: AchievementsViewModel by run {
        val ownerProducer = { this }
        val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        LazyViewModel<AchievementsViewModel>(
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

    override fun K(view: View) {
        // Both streams go to a GroupEventHandler, told apart only by its second argument.
        viewModel.clickEvents.e(
            n(),
            CallbackObserver(GroupEventHandler(this, 0), 24)
        )

        viewModel.openEvents.e(
            n(),
            CallbackObserver(GroupEventHandler(this, 1), 24)
        )
    }

    // Wraps the host context once so that injection can use it
    fun initContext() {
        if (injectionContext == null) {
            val parentContext = super.i()
            injectionContext = FragmentComponentManager.createContextWrapper(parentContext, this)
            // contextReady is read by i(). When it is true, a missing host context does not force
            // a null result.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.i())
        }
    }

    override fun customToolbar(): View? {
        return null
    }

    override fun generatedComponent(): Any {
        // Double-checked: the second read under the lock keeps two threads from each creating a
        // manager.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onApplyInsets(insets: ScreenInsets?): Boolean {
        CoroutineUtils.checkInsets(insets)
        return false
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            return CursorUtil.getFragmentFactory(
                this,
                super.defaultViewModelProviderFactory
            )
        }

    override fun i(): Context? {
        // With no host context and contextReady false, this returns null instead of wrapping a
        // null parent.
        if (super.i() == null && !contextReady) {
            return null
        }
        initContext()
        return injectionContext
    }

    override fun w(activity: Activity?) {
        j0 = true
        val parentContext = injectionContext
        // Passes on first attach while injectionContext is null. Re-attaching to a different
        // activity fails instead of reusing the old wrapper.
        Continuation.checkState(
            parentContext == null || FragmentComponentManager.findActivity(
                parentContext
            ) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not "
                + "be retained."
        )
        initContext()
        // The fragmentInjected flag is shared with the other attach path, so the component is
        // fetched only once.
        if (!fragmentInjected) {
            fragmentInjected = true
            (generatedComponent() as GroupFragmentInjector).javaClass
        }
    }

    override fun x(context: Context?) {
        super.x(context)
        initContext()
        if (!fragmentInjected) {
            fragmentInjected = true
            (generatedComponent() as GroupFragmentInjector).javaClass
        }
    }

    override fun z(inflater: LayoutInflater, group: ViewGroup?): View {
        return FragmentComposeKt.composeView(
            this,
            ComposeStyle(
                UiCallback(
                    8,
                    this
                ),
                true,
                -1538351083,
            ),
        )
    }
}
