// ThemeLifecycleCallbacks.themeActivities, the entries for screens not in the build yet (PrivoVan
// benefits, achievements board), unchanged, with their imports; each goes back into the list, in
// this order after ZoekplaatActivity, when its activity comes in. (The puzzle screens' entries are
// back in the list.)
import nl.garnolin.donaldduck.presentation.achievements.board.AchievementsBoardActivity
import nl.garnolin.donaldduck.presentation.privovan.benefits.PrivoVanBenefitsActivity

            PrivoVanBenefitsActivity::class.java,
            AchievementsBoardActivity::class.java
