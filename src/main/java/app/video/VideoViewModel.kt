/*
 * Loads a payload once, at construction, on the injected dispatcher, and publishes the result
 * through events.
 */
package app.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics2.AnalyticsTracker

import app.codec.PayloadHolder

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

public class VideoViewModel(
    private val analytics: PayloadHolder,
    tracker: AnalyticsTracker,
    coroutineContextHolder: CoroutineDispatcher,
) : ViewModel() {
    public val events: MutableLiveData<Any?> = MutableLiveData()

    init {
        viewModelScope.launch(coroutineContextHolder) {
            // postValue is used because this coroutine may run off the main thread, where setValue
            // would throw.
            events.postValue(analytics.load())
        }
    }
}
