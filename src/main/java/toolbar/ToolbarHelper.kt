package toolbar

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import nl.garnolin.donaldduck.presentation.R

/**
 * Sets up the toolbar of a fragment's view (id toolbar) with an up arrow that runs
 * [onNavigationClick] (used by the achievements overview).
 */
object ToolbarHelper {
    fun setup(fragment: Fragment, onNavigationClick: () -> Unit) {
        val toolbar = fragment.view?.findViewById<Toolbar>(R.id.toolbar) ?: return
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener { onNavigationClick() }
    }
}
