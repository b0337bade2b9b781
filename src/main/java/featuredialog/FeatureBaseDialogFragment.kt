package featuredialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Hilt base of the feature popup and of the filtering sheet (as Hilt writes a fragment's base,
 * as app.norsalor.HiltFragment does for the screens): the fragment component that the activity's
 * component builds, its context wrapper, and Hilt's view-model factory, on the dialog's layout.
 */
abstract class FeatureBaseDialogFragment(contentLayoutId: Int) :
    DialogFragment(contentLayoutId), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }
    private var componentContext: Context? = null

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getContext(): Context? {
        if (super.getContext() == null) return null
        ensureComponentContext()
        return componentContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        }
    }
}
