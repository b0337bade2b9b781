/*
 * Wraps the generated FragmentFeatureDialogBinding.bind as a function from a root View to its
 * binding. A single shared instance is used.
 */
package app.dialog

import android.view.View
import nl.garnolin.donaldduck.presentation.databinding.FragmentFeatureDialogBinding

internal class FeatureDialogBindingFunction : (View) -> FragmentFeatureDialogBinding {

    companion object {
        @JvmField
        val BINDING_FUNCTION = FeatureDialogBindingFunction()
    }

    override fun invoke(rootView: View): FragmentFeatureDialogBinding {
        return FragmentFeatureDialogBinding.bind(rootView)
    }
}
