// ThemeLifecycleCallbacks.themeActivities, the entries for screens not in the build yet (puzzles,
// PrivoVan benefits, achievements board), unchanged, with their imports; each goes back into the
// list, in this order after SubscriptionStatusActivity, when its activity comes in.
import nl.garnolin.donaldduck.presentation.achievements.board.AchievementsBoardActivity
import nl.garnolin.donaldduck.presentation.privovan.benefits.PrivoVanBenefitsActivity
import nl.garnolin.donaldduck.presentation.puzzle.differences.DifferencesActivity
import nl.garnolin.donaldduck.presentation.puzzle.evbevan.EvbevanActivity
import nl.garnolin.donaldduck.presentation.puzzle.maze.MazeActivity
import nl.garnolin.donaldduck.presentation.puzzle.memory.MemoryActivity
import nl.garnolin.donaldduck.presentation.puzzle.shuffle.PuzzleActivity
import nl.garnolin.donaldduck.presentation.puzzle.telvenix.TelvenixActivity
import nl.garnolin.donaldduck.presentation.puzzle.suducku.SuduckuActivity
import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderActivity
import nl.garnolin.donaldduck.presentation.puzzle.zoekplaat.ZoekplaatActivity

            DifferencesActivity::class.java,
            WordfinderActivity::class.java,
            EvbevanActivity::class.java,
            MazeActivity::class.java,
            MemoryActivity::class.java,
            SuduckuActivity::class.java,
            PuzzleActivity::class.java,
            TelvenixActivity::class.java,
            ZoekplaatActivity::class.java,
            PrivoVanBenefitsActivity::class.java,
            AchievementsBoardActivity::class.java
