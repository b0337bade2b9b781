package delegates

import com.pellatix.temptationsdk.data.model.Action

/**
 * Receives the actions (purchase, login, dismiss, open URL...) that a temptation view raises.
 */
interface ActionDelegate {
    fun onActionEvent(action: Action)
}
