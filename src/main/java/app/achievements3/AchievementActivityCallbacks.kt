package app.achievements3

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import app.achievements.AchievementsRepository
import app.ui3.DuckToast
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.presentation.R
import ui.text.ClosableScope

class AchievementActivityCallbacks(
    internal val repository: AchievementsRepository,
    private val scope: ClosableScope
) : Application.ActivityLifecycleCallbacks {

    /**
     * At most one job per activity instance (class simple name and identity).
     */
    private val jobs = mutableMapOf<String, Job>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        // Cancels the previous job for this activity so repeated resumes leave only one
        // running.
        jobs[jobKey(activity)]?.cancel()
        jobs[jobKey(activity)] = scope.launch(scope.coroutineContext) {
            SessionCallback(this@AchievementActivityCallbacks, activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        jobs.remove(jobKey(activity))?.cancel()
    }

    /** The activity's slot in [jobs]: its class simple name (empty when it has none) and its identity. */
    private fun jobKey(activity: Activity) = (activity::class.simpleName ?: "") + "@" + System.identityHashCode(activity)

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    fun showAchievementsToast(context: Context, icon: Drawable, title: String?, achievements: List<*>) {
        // The plural form follows the list size. One achievement passes only the first as an
        // argument; more pass the first and the last.
        DuckToast.makeToast(
            context, title ?: context.resources.getQuantityString(
                R.plurals.achievements_unlocked_label,
                achievements.size,
                achievements.first(),
                if (achievements.size > 1) achievements.last() else null
            ), icon, tint = null
        )
        // Cleared after the toast text has been built from achievements.
        repository.collectedAchievements.clear()
    }
}
