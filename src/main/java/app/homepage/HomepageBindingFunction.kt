/*
 * Wraps FragmentHomepageBinding.bind as a (View) -> binding function, with one shared instance
 * that callers can pass wherever a binder is expected.
 */
package app.homepage

import android.view.View
import nl.garnolin.donaldduck.presentation.databinding.FragmentHomepageBinding

class HomepageBindingFunction : (View) -> FragmentHomepageBinding {
    companion object {
        /**
         * The singleton instance of the function.
         */
        @JvmField
        val instance: HomepageBindingFunction = HomepageBindingFunction()
    }

    override fun invoke(p0: View): FragmentHomepageBinding {
        return FragmentHomepageBinding.bind(p0)
    }
}
