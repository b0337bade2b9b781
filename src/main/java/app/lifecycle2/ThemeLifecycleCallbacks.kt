/*
 * Applies a light or dark style to a fixed set of activities as they are created, choosing from
 * the app theme setting held in a field. That field is fed by a coroutine that observes the theme
 * repository while an activity is resumed, and pausing closes the repository and cancels the
 * coroutine. Because the style is applied only at creation, a setting change reaches the next
 * listed activity that is created, not the screens already shown.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ui.text.ClosableScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.R
import nl.garnolin.donaldduck.domain.apptheme.AppTheme
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity
import nl.garnolin.donaldduck.presentation.onboarding.OnboardingActivity
import nl.garnolin.donaldduck.presentation.onboarding.privacy.CookiesActivity
import nl.garnolin.donaldduck.presentation.onboarding.status.SubscriptionStatusActivity
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity
import nl.garnolin.donaldduck.presentation.update.ForceUpdateActivity
import nl.garnolin.donaldduck.presentation.puzzle.differences.DifferencesActivity
import nl.garnolin.donaldduck.presentation.puzzle.evbevan.EvbevanActivity
import nl.garnolin.donaldduck.presentation.puzzle.maze.MazeActivity
import nl.garnolin.donaldduck.presentation.puzzle.memory.MemoryActivity
import nl.garnolin.donaldduck.presentation.puzzle.shuffle.PuzzleActivity
import nl.garnolin.donaldduck.presentation.puzzle.telvenix.TelvenixActivity
import nl.garnolin.donaldduck.presentation.puzzle.suducku.SuduckuActivity
import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderActivity
import nl.garnolin.donaldduck.presentation.puzzle.zoekplaat.ZoekplaatActivity
import nl.garnolin.donaldduck.presentation.achievements.board.AchievementsBoardActivity
import nl.garnolin.donaldduck.presentation.privovan.benefits.PrivoVanBenefitsActivity
import app.theme5.AppThemeRepository
import ui.common.UiUtils.Companion.isNightMode

class ThemeLifecycleCallbacks(
    private val scope: ClosableScope,
    private val executor: AppThemeRepository
) : Application.ActivityLifecycleCallbacks {

    /**
     * Membership is by exact class, so subclasses of these activities are not styled.
     */
    private val themeActivities: List<Class<out Any>> =
        listOf(
            AuthenticationActivity::class.java,
            MainActivity::class.java,
            ProfileOverviewActivity::class.java,
            CookiesActivity::class.java,
            ForceUpdateActivity::class.java,
            OnboardingActivity::class.java,
            SubscriptionStatusActivity::class.java,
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
        )

    /**
     * Starts as AUTOMATIC, so activities created before the first emission follow
     * context.isNightMode().
     */
    private var theme: AppTheme = AppTheme.AUTOMATIC

    /**
     * Collectors are keyed by the activity class's simple name, so two instances of one class
     * share a slot and resuming one cancels the other's collector.
     */
    private val jobs = mutableMapOf<String, Job>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity::class.java in themeActivities) {
            val context = activity.applicationContext
            val style = when (theme) {
                AppTheme.LIGHT -> R.style.Theme_DonaldDuck
                AppTheme.DARK -> R.style.Theme_DonaldDuck_Dark
                AppTheme.AUTOMATIC -> {
                    // Example: with the setting AUTOMATIC and isNightMode() true,
                    // Theme_DonaldDuck_Dark is chosen.
                    if (context.isNightMode()) R.style.Theme_DonaldDuck_Dark else R.style.Theme_DonaldDuck
                }
            }

            // force = true lets the chosen style overwrite attributes already set in the activity
            // theme. This runs while the activity is being created, so views inflated afterwards
            // pick it up.
            activity.theme.applyStyle(style, true)
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        jobs[activity::class.java.kotlin.simpleName]?.cancel()
        jobs[activity::class.java.kotlin.simpleName.orEmpty()] = scope.launch(scope.first) {
            executor.observeTheme().distinctUntilChanged().collect { value ->
                theme = value
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Every pause closes the repository, and the next resume starts a fresh observeTheme()
        // collection.
        executor.close()
        jobs[activity::class.java.kotlin.simpleName]?.cancel()
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
