package nl.garnolin.donaldduck.presentation.advent

import android.os.Bundle
import advent.calendar.AdventCalendarActivityArgs
import advent.calendar.AdventCalendarActivityInflater
import app.di.activities.InjectedActivityBase
import androidx.navigation.fragment.NavHostFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import nl.garnolin.donaldduck.presentation.databinding.ActivityAdventCalendarBinding
import androidx.navigation.navArgs
import nl.garnolin.donaldduck.presentation.R

class AdventCalendarActivity : InjectedActivityBase(1) {
    private val binding: ActivityAdventCalendarBinding? by viewBinding(AdventCalendarActivityInflater, this)

    private val args: AdventCalendarActivityArgs by navArgs()

    override fun usesEdgeToEdge(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding?.root)

        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val navGraph = R.xml.navigation_advent_calendar
        // The graph receives postId as its start arguments under the key "postId". This is the
        // only value passed from the activity args.
        val postIdArgs =
            Bundle().apply {
                putString("postId", args.postId)
            }
        // This runs on every onCreate, including after recreation, and always builds the graph
        // from navigation_advent_calendar.
        navController.setGraph(navController.navInflater.inflate(navGraph), postIdArgs)
    }
}
