package gamestate

import androidx.lifecycle.MutableLiveData

// The one-off events a game tells its screen (the telvenix and shuffle fragments observe a view
// model's eventEmitter.liveData).
class EventEmitter<T> {
    val liveData = MutableLiveData<T>()

    /** Tells the event from any thread. */
    fun emit(event: T) = liveData.postValue(event)
}
