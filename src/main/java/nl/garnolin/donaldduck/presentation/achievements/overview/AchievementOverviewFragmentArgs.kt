package nl.garnolin.donaldduck.presentation.achievements.overview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Not generated here (no Safe Args): the arguments of the achievements_overview destination, the
 * achievement group's [id] (-1, its default, for all of them), as the graph declares it.
 */
data class AchievementOverviewFragmentArgs(val id: Int = -1) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AchievementOverviewFragmentArgs {
            bundle.classLoader = AchievementOverviewFragmentArgs::class.java.classLoader
            return AchievementOverviewFragmentArgs(if (bundle.containsKey("id")) bundle.getInt("id") else -1)
        }
    }
}
