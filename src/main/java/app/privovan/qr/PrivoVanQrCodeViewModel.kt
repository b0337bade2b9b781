/*
 * Drives a QR code screen: construction logs an opened event and starts a load through
 * onRetryClicked, and clearing logs a close event. Each load runs in viewModelScope on the
 * injected dispatcher and replaces the previous job, while content, errors and closeEvents are
 * exposed as LiveData.
 */
package app.privovan.qr

import analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.privovan.result.Result
import app.compose.content.CoroutineTask
import app.profile2.ProfileRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import usecase.HasCodeUseCase

internal class PrivoVanQrCodeViewModel(
    private val tracker: AnalyticsTracker,
    internal val profileRepository: ProfileRepository,
    internal val hasCodeUseCase: HasCodeUseCase,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private var job: Job? = null

    private val content = MutableLiveData<Result<*>>()
    private val errors = MutableLiveData<Boolean>()

    /**
     * Runs after the property initializers above, so job, content and errors exist before the
     * first load starts.
     */
    init {
        tracker.trackAction("club_pass_qr_code_opened", emptyMap())
        onRetryClicked()
    }

    override fun onCleared() {
        tracker.trackAction("club_pass_qr_code_close_clicked", emptyMap())
    }

    fun getContent(): MutableLiveData<Result<*>> = content

    fun getErrors(): MutableLiveData<Boolean> = errors

    /**
     * Used by the activity's button and by PrivoVanBenefitsViewModel's screen, whose same button
     * closes it through closeEvents: a click asks the screen to close (onCleared then tracks the
     * close).
     */
    val closeEvents = MutableLiveData<Unit>()

    fun onCtaClicked() {
        closeEvents.value = Unit
    }

    fun onRetryClicked() {
        // Cancelling first stops a repeated retry from leaving an earlier load running.
        job?.cancel()
        job = viewModelScope.launch(dispatcher) { CoroutineTask(this@PrivoVanQrCodeViewModel, null, null, 1).invoke(this) }
    }
}
