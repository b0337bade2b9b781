package push.viewmodel

import analytics2.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth3.SessionManager2
import app.privovan.result.Loading
import app.privovan.result.Result
import app.compose.content.CoroutineTask
import app.consent2.CategoryGroup
import app.consent2.PushRepository
import app.consent2.SubscriptionState
import app.jobs.CoroutineContextHolder
import app.notifications.NotificationPermissionChecker
import app.profile3.PushSetting
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import push.PushRegistrar

class PushViewModel(
    val repository: NotificationPermissionChecker,
    val pushRepository: PushRegistrar,
    val pushUseCase: PushRepository,
    val tracker: AnalyticsTracker,
    val sessionStore: SessionManager2,
    val scope: CoroutineContextHolder,
) : ViewModel() {
    /**
     * Starts in Loading, so observers see loading before the first result arrives.
     */
    val liveState: MutableStateFlow<Result<Any?>> = MutableStateFlow(Loading<Any?>())
    /**
     * Null until the first collectPush call; kept so the next call can cancel it.
     */
    var collectJob: Job? = null
    var pushResult: CategoryGroup? = null
    /**
     * Read and incremented by PushActionHandler to allow one retry of a client error.
     */
    var retryCount: Int = 0
    var lastEnabled: Boolean? = null

    // The screen's state, loaded when the view model is made (used by PushSettingsFragment, which
    // shows it).
    val viewState: StateFlow<Result<Any?>> get() = liveState

    init {
        collectPush()
    }

    // Cancels a running collection before starting a new one.
    fun collectPush() {
        collectJob?.cancel(null)
        collectJob = viewModelScope.launch(scope.context) {
            CoroutineTask(this@PushViewModel, null, null, 2).invoke(this)
        }
    }

    // A toggled topic is registered at the push backend with the device's other topics as they
    // stand, then the topics are read back (used by PushSettingsFragment).
    fun subscribeToPushTopic(setting: PushSetting) = registerTopic(setting, SubscriptionState.SUBSCRIBED)

    fun unsubscribeToPushTopic(setting: PushSetting) = registerTopic(setting, SubscriptionState.NOT_SUBSCRIBED)

    private fun registerTopic(setting: PushSetting, state: SubscriptionState) {
        val group = pushResult ?: return
        val wanted = group.copy(categories = group.categories.map {
            if (it.categoryId == setting.categoryId) it.copy(subscriptionState = state) else it
        })
        viewModelScope.launch(scope.context) {
            pushRepository.registerDevice(wanted)
            collectPush()
        }
    }
}
