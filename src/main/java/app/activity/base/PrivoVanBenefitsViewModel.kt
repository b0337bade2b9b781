/*
 * Holds state for the club pass benefits screen. Construction logs an opening event and starts one
 * background job, the activity's button pushes a close event, and clearing closes the use case and
 * logs a close event. The LiveData fields are exposed for the activity to observe.
 */
package app.activity.base

import analytics2.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.coroutines.SharedSuspendBlock
import app.jobs.CoroutineContextHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import usecase.UseCase

class PrivoVanBenefitsViewModel(
    private val tracker: AnalyticsTracker,
    internal val useCase: UseCase,
    coroutineContextHolder: CoroutineContextHolder
) : ViewModel() {

    public val contentState: MutableLiveData<Any?> = MutableLiveData()
    var retryCount = 0
    public val closeEvents: MutableLiveData<Any?> = MutableLiveData()
    public val errorState: MutableLiveData<Any?> = MutableLiveData()
    private var launchedJob: Job? = null
    private var isActive = true

    private val scope: CoroutineContextHolder = coroutineContextHolder

    init {
        tracker.trackAction("club_pass_benefits_opened", emptyMap())
        this.retryCount = 0
        this.isActive = true
        val previousJob = this.launchedJob
        if (previousJob != null) {
            previousJob.cancel(null)
        }
        val viewModelScope = this.viewModelScope
        val coroutineScope = this.scope
        // The job runs in viewModelScope with the holder's context added, so it is cancelled when
        // the ViewModel is cleared.
        this.launchedJob = viewModelScope.launch(coroutineScope.context) { SharedSuspendBlock(this@PrivoVanBenefitsViewModel, null, 17).invoke(this) }
    }

    /** Used by the activity's button: asks the screen to close. */
    fun onCtaClicked() {
        closeEvents.value = Unit
    }

    /**
     * The close event is logged on every clearing, not only after a button click, and the use case
     * is closed before it.
     */
    public override fun onCleared() {
        this.useCase.close()
        this.tracker.trackAction("club_pass_benefits_close_clicked", emptyMap())
    }
}
