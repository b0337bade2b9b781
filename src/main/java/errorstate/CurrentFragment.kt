package errorstate

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment

/**
 * The fragment the activity shows now: the destination its navigation host holds (the navigator
 * makes each destination it shows the host's primary navigation fragment); null without a host or
 * before the first destination. ReaderActivity hands keys to it.
 */
fun FragmentActivity.currentFragment(): Fragment? =
    supportFragmentManager.fragments.firstNotNullOfOrNull { fragment ->
        (fragment as? NavHostFragment)?.childFragmentManager?.primaryNavigationFragment
    }
