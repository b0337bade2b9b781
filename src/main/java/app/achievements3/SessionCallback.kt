package app.achievements3

import android.app.Activity
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The work [AchievementActivityCallbacks] starts when an activity resumes: the achievements the
 * repository has collected since the last toast are announced on that activity in one toast, with
 * the first one's "symbol" image as its icon and its notification text as the title (else the
 * plural label). Nothing is shown while the list is empty or the icon can't be loaded; the list
 * then waits for the next resume.
 */
internal suspend fun SessionCallback(callbacks: AchievementActivityCallbacks, activity: Activity) {
    val achievements = callbacks.repository.collectedAchievements.toList()
    if (achievements.isEmpty()) return
    val first = achievements.first()
    val url = first.images.firstOrNull { it.tags.contains("symbol") }?.url
    val request = ImageRequest.Builder(activity).data(url).build()
    val icon = SingletonImageLoader.get(activity).execute(request).image?.asDrawable(activity.resources) ?: return
    withContext(Dispatchers.Main) {
        callbacks.showAchievementsToast(activity, icon, first.notificationText, achievements.map { it.title })
    }
}
