package nl.garnolin.donaldduck.presentation.databinding

import android.view.LayoutInflater
import androidx.fragment.app.FragmentContainerView
import nl.garnolin.donaldduck.presentation.R

/**
 * The views of layout activity_profile_overview: its root, the profile overview's navigation host.
 */
class ActivityProfileOverviewBinding(val root: FragmentContainerView) {
    companion object {
        /** Inflates the layout without a parent; its root is the nav host. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityProfileOverviewBinding =
            ActivityProfileOverviewBinding(inflater.inflate(R.layout.activity_profile_overview, null, false) as FragmentContainerView)
    }
}
