package app.reader3

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A one-shot LiveData, for the reader's events (a click area's dialog, puzzle or recommendation,
 * the other reading mode): each value set reaches one observer once, so a screen made again later
 * (back navigation, a rotation) does not act on an event already handled.
 */
class EventLiveData<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value -> if (pending.compareAndSet(true, false)) observer.onChanged(value) }
    }

    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }
}
