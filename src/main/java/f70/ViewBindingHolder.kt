package f70

import analytics2.Screen

/**
 * A screen of MainActivity's tabs that tells its tracked screen and refreshes on demand
 * (ProfileFragment is one).
 */
interface ViewBindingHolder {
    fun getScreen(): Screen

    fun refresh()
}
