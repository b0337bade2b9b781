package navigation

import androidx.navigation.NavController

/**
 * An activity that hosts the main navigation graph and its bottom navigation (MainActivity).
 */
interface ActivityWithNav {
    val navController: NavController
}
