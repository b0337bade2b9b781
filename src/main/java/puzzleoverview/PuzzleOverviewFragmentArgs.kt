package puzzleoverview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The puzzle overview's navigation argument (PuzzleOverviewFragment reads puzzleId and leaves
 * when it is -1, the puzzles' game loader builds an overview from a game tag's id). puzzleId
 * is the id of the game tag whose puzzles the overview lists; without it the argument is -1.
 */
data class PuzzleOverviewFragmentArgs(val puzzleId: Int = -1) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PuzzleOverviewFragmentArgs {
            bundle.classLoader = PuzzleOverviewFragmentArgs::class.java.classLoader
            return PuzzleOverviewFragmentArgs(bundle.getInt("puzzleId", -1))
        }
    }
}
