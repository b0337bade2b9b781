/*
 * Shows the puzzle overview as Compose content and wires this fragment into Hilt by hand. The
 * first getContext or attach builds a context wrapper tied to this fragment, and the first attach
 * also requests the fragment component from a lazily created FragmentComponentManager. View models
 * come through the Hilt-wrapped default factory. onViewCreated either leaves at once on a puzzleId
 * of -1 or passes every uiAction the view model posts to the navigation controller.
 */
package nl.garnolin.donaldduck.presentation.puzzle.overview

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import android.content.ContextWrapper
import app.menu.MenuAction
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import navigation.navigateBack
import puzzleoverview.ConstraintsListener
import puzzleoverview.PuzzleOverviewFragmentArgs
import app.puzzle.ui.PuzzleUiBinder
import app.puzzle.ui.renderPuzzleContent as OverviewContent
import app.system.ToolbarView
import app.ui.composeView

/**
 * The Fragment for showing an overview of the Puzzle game
 */
class PuzzleOverviewFragment :
    Fragment(),
    ToolbarView,
    GeneratedComponentManager<Any> {

    /**
     * Returns null, so this screen offers no toolbar view of its own.
     */
    override fun getToolbarView(): View? {
        return null
    }

    /**
     * Written under componentManagerLock but read without it, so it is volatile to make the stored
     * manager visible to other threads.
     */
    @Volatile
    @JvmField
    var generatedComponentManager: FragmentComponentManager? = null

    @JvmField
    val componentManagerLock = Any()

    /**
     * The wrapper getContext returns. It is built on first need and kept, so a later attach must
     * come from the same activity.
     */
    @JvmField
    var componentManager: ContextWrapper? = null

    @JvmField
    var contextFixEnabled = false

    /**
     * Set on the first attach so the component is requested once per instance, even when both
     * onAttach overloads run.
     */
    @JvmField
    var injected = false

    override fun getContext(): Context? {
        // Before attach, super.getContext() is null and null is returned unless contextFixEnabled
        // is set. Otherwise the wrapper is built if needed and returned in place of the plain
        // context.
        if (super.getContext() == null && !contextFixEnabled) {
            return null
        }
        ensureComponentManager()
        return componentManager
    }

    fun ensureComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(
                super.getContext(),
                this
            )
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val parentComponentManager = componentManager
        // A re-attach to a different activity fails with an IllegalStateException, because
        // componentManager still wraps the first one.
        Preconditions.checkState(
            parentComponentManager == null || FragmentComponentManager.findActivity
                (parentComponentManager) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be " +
                "retained."
        )
        ensureComponentManager()
        if (!injected) {
            injected = true
            generatedComponent() as PuzzleUiBinder
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentManager()
        if (!injected) {
            injected = true
            generatedComponent() as PuzzleUiBinder
        }
    }

    /** Lazily creates the component manager and returns its generated component. */
    override fun generatedComponent(): Any {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner one stops two threads from each creating a manager.
        if (generatedComponentManager == null) {
            synchronized(componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = FragmentComponentManager(this)
                }
            }
        }
        return generatedComponentManager!!.generatedComponent()
    }

    private val overviewViewModel: ConstraintsListener by viewModels()

    private val sharedViewModel: PuzzleOverviewFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return composeView {
            OverviewContent(overviewViewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A puzzleId of -1 navigates back and registers no uiAction observer. Any other id keeps
        // the screen and navigates on each action.
        if (sharedViewModel.puzzleId == -1) {
            navigateBack(this)
        } else {
            overviewViewModel.uiAction.observe(viewLifecycleOwner) { action ->
                findNavController().navigate(action)
            }
        }
    }

    override fun onGetLayoutInflater(
        savedInstanceState: Bundle?
    ): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated here get a context wrapped for this fragment instead of the bare inflater
        // context.
        return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                layoutInflater,
                this
            )
        )
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    override fun onMenuItemClick(
        action: MenuAction
    ): Boolean {
        // Always reports false, whatever the action.
        return false
    }
}
