package settingsmenu

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Written for SettingsViewModel: a click on a settings row, told once. An observer that comes
 * later (the settings' view made anew on the way back) is not told an old click again.
 */
class SettingsEvent : LiveData<Unit>() {
    private var pending = false

    fun send() {
        pending = true
        value = Unit
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in Unit>) {
        super.observe(owner) {
            if (pending) {
                pending = false
                observer.onChanged(it)
            }
        }
    }
}
