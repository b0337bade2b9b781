package app.achievements.profile

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.achievements.AchievementsRepository
import app.profile2.ProfileRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.text.ClosableScope

/**
 * A DefaultLifecycleObserver implementation that launches the startup work of the achievements and
 * profile repositories when the lifecycle starts, and cancels that work when the lifecycle stops.
 *
 * @property achievementsRepository Repository for managing achievement data
 * @property profileRepository Repository for managing user profile data
 * @property coroutineScope Scope for the startup work (the application's; it stays open)
 */
class StartupObserver(
    val achievementsRepository: AchievementsRepository,
    private val profileRepository: ProfileRepository,
    private val coroutineScope: ClosableScope
) : DefaultLifecycleObserver {

    /** The startup work of the last start, cancelled when the lifecycle stops. */
    private var startupJob: Job? = null

    /**
     * Only start and stop have work, so the other lifecycle callbacks are no-ops.
     */
    override fun onCreate(owner: LifecycleOwner) = Unit
    override fun onResume(owner: LifecycleOwner) = Unit
    override fun onPause(owner: LifecycleOwner) = Unit
    override fun onDestroy(owner: LifecycleOwner) = Unit

    /**
     * Called when the lifecycle starts. Initiates startup tasks:
     * - Sends achievement progress notifications
     * - Synchronizes profile data
     */
    override fun onStart(owner: LifecycleOwner) {
        // The two tasks are launched as separate children so sending notifications and syncing the
        // profile run concurrently rather than one after the other.
        startupJob = coroutineScope.launch(coroutineScope.coroutineContext) {
            launch { achievementsRepository.sendNotifications() }
            launch { profileRepository.syncProperties() }
        }
    }

    /**
     * The running startup work is cancelled on every stop; the scope stays open, so the next
     * onStart launches into it again.
     */
    override fun onStop(owner: LifecycleOwner) {
        startupJob?.cancel()
    }
}
