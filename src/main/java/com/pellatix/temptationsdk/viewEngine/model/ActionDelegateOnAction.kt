package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Action
import delegates.ActionDelegate
import delegates.AnalyticsDelegate

/**
 * Called by TViewContainer and TViewImage when their view with an action is tapped: the action's
 * event goes to the analytics delegate, then the action to the action delegate, as a button's click
 * does (listeners.ActionClickListener).
 */
fun ActionDelegate.onAction(action: Action, analyticsDelegate: AnalyticsDelegate?) {
    action.event?.let { analyticsDelegate?.onAnalyticsEvent(arrayOf(it)) }
    onActionEvent(action)
}
