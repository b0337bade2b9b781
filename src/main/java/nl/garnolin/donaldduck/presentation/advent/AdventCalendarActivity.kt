/*
 * Hosts the advent calendar navigation graph in an edge-to-edge activity and starts it with the
 * post id from the activity's arguments.
 */
package nl.garnolin.donaldduck.presentation.advent

import android.os.Bundle
import actions.ItemActionLambda
import advent.calendar.AdventCalendarActivityArgs
import advent.calendar.AdventCalendarActivityInflater
import app.di.activities.InjectedActivityBase
import app.util3.ActivityNavigation
import bindings.ActivityBindingDelegate
import nl.garnolin.donaldduck.presentation.databinding.ActivityAdventCalendarBinding
import navargs.LazyNavArgs
import nl.garnolin.donaldduck.presentation.R

class AdventCalendarActivity : InjectedActivityBase(1) {
    private val binding: ActivityAdventCalendarBinding? by ActivityBindingDelegate(AdventCalendarActivityInflater, this)

    private val args: AdventCalendarActivityArgs by LazyNavArgs(
        AdventCalendarActivityArgs::class,
        ItemActionLambda(4, this),
    )

    override fun usesEdgeToEdge(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before the nav controller is looked up, since the nav host
        // fragment lives in it.
        setContentView(binding?.root)

        val navController = ActivityNavigation.navControllerFor(this, R.id.nav_host_fragment)
        val navGraph = R.xml.navigation_advent_calendar
        val postIdArgs =
            Bundle().apply {
                putString("postId", args.postId)
            }
        // The bundle is passed as the start destination's arguments, so the first calendar screen
        // receives postId.
        navController.setGraph(navController.navInflater.inflate(navGraph), postIdArgs)
    }
}
