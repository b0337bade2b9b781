/*
 * Wraps FragmentHomepageBinding.bind as a function object that binds the homepage fragment's views
 * from a given view.
 */
package app.homepage

import android.view.View
import nl.garnolin.donaldduck.presentation.databinding.FragmentHomepageBinding

object FragmentBinder : (View) -> FragmentHomepageBinding {
    override fun invoke(p0: View): FragmentHomepageBinding {
        return FragmentHomepageBinding.bind(p0)
    }
}
