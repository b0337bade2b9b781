/*
 * Queues analytics events while no output delegate is set and replays them first-in first-out once
 * one is assigned; later events pass straight through.
 */
package com.pellatix.temptationsdk.data.model

import delegates.AnalyticsDelegate

internal class StoreAndForwardAnalyticsDelegate : AnalyticsDelegate {
    var storedAnalyticsEvents: MutableList<Array<Map<String, Any>>> = mutableListOf()

    var outputAnalyticsDelegate: AnalyticsDelegate? = null
        set(value) {
            field = value
            while (value != null && storedAnalyticsEvents.isNotEmpty()) {
                value.onAnalyticsEvent(
                    storedAnalyticsEvents.removeFirst(),
                )
            }
        }

    override fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any>>) {
        // Forwarding returns Unit, which is non-null, so the Elvis branch stores the event only
        // when no delegate is set.
        outputAnalyticsDelegate?.onAnalyticsEvent(analyticsEvent) ?: storedAnalyticsEvents.add(analyticsEvent)
    }
}
