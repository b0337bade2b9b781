package com.pellatix.temptationsdk.data.model

import delegates.ActionDelegate
import delegates.AnalyticsDelegate
import delegates.FocusDelegate

import android.content.Context
import android.view.View
import android.widget.GridLayout

/**
 * The TemptationView is a GridLayout Widget which forwards Action, Focus and Analytics Delegate calls.
 */
class TemptationView(context: Context) : GridLayout(context) {

    /**
     * External [FocusDelegate] set by the client.
     */
    var focusDelegate: FocusDelegate? = null
        set(value) {
            field = value
        }

    /**
     * Internal [FocusDelegate] that links to the external [FocusDelegate] set by the client.
     */
    internal var internalFocusDelegate: FocusDelegate = object : FocusDelegate {
        // Reads focusDelegate on every call, so a delegate set or replaced later still gets
        // events; while it is null they are dropped.
        override fun onFocusUpdate(focusedView: View, hasFocus: Boolean) {
            focusDelegate?.onFocusUpdate(focusedView, hasFocus)
        }
    }

    /**
     * External [ActionDelegate] set by the client.
     */
    var actionDelegate: ActionDelegate? = null
        set(value) {
            field = value
        }

    /**
     * Internal [ActionDelegate] that links to the external [ActionDelegate] set by the client.
     */
    internal var internalActionDelegate: ActionDelegate = object : ActionDelegate {
        // Reads actionDelegate on every call, so a later change takes effect at once; while it is
        // null actions are dropped.
        override fun onActionEvent(action: Action) {
            actionDelegate?.onActionEvent(action)
        }
    }


    /**
     * Internal [AnalyticsDelegate] that stores and forwards Analytics to a possible [AnalyticsDelegate]
     * set later by the client.
     */
    internal val storeAndForwardAnalyticsDelegate = StoreAndForwardAnalyticsDelegate()

    /**
     * Internal [AnalyticsDelegate] that passes analytics events on to the
     * [storeAndForwardAnalyticsDelegate].
     */
    internal var internalAnalyticsDelegate: AnalyticsDelegate = object : AnalyticsDelegate {
        // Routed through the store-and-forward delegate rather than analyticsDelegate, so events
        // raised before a client delegate is set are not simply dropped.
        override fun onAnalyticsEvent(analytics: Array<Map<String, Any>>) {
            storeAndForwardAnalyticsDelegate.onAnalyticsEvent(analytics)
        }
    }

    /**
     * The public analyticsDelegate receives the analytics events of this view.
     * Setting it also makes it the output of the [storeAndForwardAnalyticsDelegate].
     */
    var analyticsDelegate: AnalyticsDelegate? = null
        set(value) {
            field = value
            // Setting null also clears the forwarding target of the store-and-forward delegate.
            storeAndForwardAnalyticsDelegate.outputAnalyticsDelegate = value
        }
}
