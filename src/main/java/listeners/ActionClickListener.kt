package listeners

import android.view.View
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.viewEngine.model.TViewButton
import delegates.ActionDelegate
import delegates.AnalyticsDelegate

/**
 * On a click, raises the action's event to the analytics delegate and hands the action to the
 * action delegate. A button adds the values of the radio buttons that enable it to the action's
 * info.
 */
class ActionClickListener(
    private val actionDelegate: ActionDelegate,
    private val action: Action,
    private val analyticsDelegate: AnalyticsDelegate?,
    private val button: TViewButton? = null,
) : View.OnClickListener {

    constructor(action: Action, button: TViewButton, actionDelegate: ActionDelegate, analyticsDelegate: AnalyticsDelegate?) :
        this(actionDelegate, action, analyticsDelegate, button)

    override fun onClick(v: View?) {
        button?.valuesFromRadioButtonsMap?.takeIf { it.isNotEmpty() }?.let { values ->
            action.info = (action.info ?: mutableMapOf()).apply { putAll(values) }
        }
        action.event?.let { analyticsDelegate?.onAnalyticsEvent(arrayOf(it)) }
        actionDelegate.onActionEvent(action)
    }
}
