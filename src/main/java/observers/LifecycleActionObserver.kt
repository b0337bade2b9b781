package observers

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Once the lifecycle is created ([kind] 1), [callback] hears [owner]'s back presses (used by
 * OverlayBottomSheetFragment).
 */
class LifecycleActionObserver(
    private val owner: OnBackPressedDispatcherOwner,
    private val callback: OnBackPressedCallback,
    private val kind: Int,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        if (kind == 1) this.owner.onBackPressedDispatcher.addCallback(owner, callback)
    }
}
