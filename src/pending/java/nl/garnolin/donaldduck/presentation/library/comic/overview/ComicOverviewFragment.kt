package nl.garnolin.donaldduck.presentation.library.comic.overview

import actions.ActionContinuation
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.tags.follow.TagFollowBinder
import app.tags.follow.ComicOverviewViewModel
import components.ComponentManagerOwner
import continuations.checkInsets
import injection.StateChecks
import injection.ViewModelFactories
import managers.ComponentManager
import managers.FragmentContextWrapper
import app.system.ToolbarView
import ui.GetContextFix
import ui.composeView

class ComicOverviewFragment : Fragment(), ToolbarView, ComponentManagerOwner {

    private var componentContext: FragmentContextWrapper? = null

    @Volatile
    private var componentManager: ComponentManager? = null

    private var disableGetContextFix = false

    private val componentManagerLock = Any()

    private var injected = false

    private val viewModel by viewModels<ComicOverviewViewModel>()

    /**
     * The inflater is cloned onto a FragmentContextWrapper, so views inflated here get the wrapped
     * context rather than the raw host context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    override fun getToolbarView(): View? = null

    override fun onInsetsChanged(insets: ActionContinuation): Boolean {
        insets.checkInsets()
        return false
    }

    override fun K(view: View) {
        viewModel.tabTitleUseCase.observe(
            viewLifecycleOwner,
            Observer { tabTitle -> tabTitle.invoke() }
        )
    }

    /**
     * Creates the wrapper only once. Later calls keep the first wrapper and the GetContextFix flag
     * read alongside it.
     */
    fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            disableGetContextFix = GetContextFix.isDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked creation of the component manager
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        // Non-null here, because the block above set it if it was missing.
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forFragment(this, super.defaultViewModelProviderFactory)

    /**
     * While detached this returns null, unless the fix was disabled for the context. Otherwise it
     * returns the wrapper, creating it on first use.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // A repeat attach is accepted only for the activity the existing wrapper already belongs
        // to. A different activity fails this check.
        StateChecks.checkState(
            context == null || ComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        // The injected flag lets the injection step run once, even if both onAttach overloads are
        // called.
        if (!injected) {
            injected = true
            // Casts the component to this fragment's injector
            (generatedComponent() as TagFollowBinder).javaClass
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        // Shares the injected flag with the Activity overload, so injection runs at most once.
        if (!injected) {
            injected = true
            // Casts the component to this fragment's injector
            (generatedComponent() as TagFollowBinder).javaClass
        }
    }

    override fun z(inflater: LayoutInflater, container: ViewGroup?): View =
        composeView {
            GIReaderTheme {
                ComicOverviewScreenImpl(
                    component = viewModel.rootListComponent,
                    adapterFactory = { ListComponent, trailer -> ListContentAdapter(ListComponent, trailer) }
                )
            }
        }
}
