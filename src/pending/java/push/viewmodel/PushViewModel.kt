package push.viewmodel

import analytics2.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.privovan.result.Loading
import app.compose.content.CoroutineTask
import app.consent2.CategoryGroup
import app.consent2.PushRepository
import app.notifications.NotificationPermissionChecker
import app.state.ActionGate
import app.auth2.FlowUtils
import concurrent.CoroutineContextHolder
import concurrent.CoroutineLauncher
import concurrent.Job2
import push.PushRegistrar
import session.SessionStore

class PushViewModel(
    val repository: NotificationPermissionChecker,
    val pushRepository: PushRegistrar,
    val pushUseCase: PushRepository,
    val tracker: AnalyticsTracker,
    val sessionStore: SessionStore,
    val scope: CoroutineContextHolder,
) : ViewModel() {
    /**
     * Starts in Loading, so observers see loading before the first result arrives.
     */
    val liveState: ActionGate = FlowUtils.createActionGate(Loading<Any?>())
    /**
     * Null until the first collectPush call; kept so the next call can cancel it.
     */
    var collectJob: Job2? = null
    var pushResult: CategoryGroup? = null
    /**
     * Read and incremented by PushActionHandler to allow one retry of a client error.
     */
    var retryCount: Int = 0
    var lastEnabled: Boolean? = null

    // Cancels a running collection before starting a new one.
    fun collectPush() {
        collectJob?.cancel(null)
        collectJob = CoroutineLauncher.launch(
            viewModelScope,
            scope,
            null,
            CoroutineTask(this, null, 2),
            2
        )
    }
}
