// ThemeLifecycleCallbacks.themeActivities, the entry for a screen not in the build yet (PrivoVan
// benefits), unchanged, with its import; it goes back into the list, after ZoekplaatActivity and
// before AchievementsBoardActivity, when its activity comes in. (The puzzle screens' and the
// achievements board's entries are back in the list.)
import nl.garnolin.donaldduck.presentation.privovan.benefits.PrivoVanBenefitsActivity

            PrivoVanBenefitsActivity::class.java,
