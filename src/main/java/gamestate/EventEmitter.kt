package gamestate

import androidx.lifecycle.MutableLiveData

// Held nowhere in the first commit (written from its callers, the telvenix and shuffle fragments,
// which observe a view model's eventEmitter.liveData): the one-off events a game tells its screen.
class EventEmitter<T> {
    val liveData = MutableLiveData<T>()

    /** Tells the event from any thread. */
    fun emit(event: T) = liveData.postValue(event)
}
