package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Finds what a navigation host of an activity shows. */
object NavControllerFinder {
    /**
     * The fragment that the navigation host [navHostId] of [activity] shows now (its primary
     * navigation fragment); null when there is no such host or it shows none.
     */
    @JvmStatic
    fun findCurrentFragment(activity: FragmentActivity, navHostId: Int): Fragment? =
        activity.supportFragmentManager.findFragmentById(navHostId)?.childFragmentManager?.primaryNavigationFragment
}
