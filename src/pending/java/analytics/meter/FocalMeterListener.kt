/*
 * Implements MeterListener by forwarding each AnalyticsEvent to the receiver's PlayerState and
 * offering nothing else: its query methods return empty lists or null. With a null receiver it
 * declares no sources and sending does nothing.
 */
package analytics.meter

import androidx.fragment.app.v0_2
import app.coroutines.PlayerState
import event.AnalyticsEvent
import payload.EventPayload

class FocalMeterListener(val receiver: v0_2?) : MeterListener {

	/**
	 * A wildcard source is declared only when a receiver exists.
	 */
	override fun getSources(): List<String> = when (receiver) {
		null -> emptyList()
		else -> listOf("*")
	}

	override fun sendEvent(payload: AnalyticsEvent) {
		// If E is not a PlayerState, the cast throws ClassCastException.
		receiver?.let { (it.E as PlayerState).c(payload) }
	}

	override fun getName(): String = "KantarFocalMeter"

	override fun getStates(): List<States> = emptyList()

	override fun getTimers(): List<Timers> = emptyList()

	override fun getRules(): List<String> = emptyList()

	override fun getRulesFor(payload: AnalyticsEvent, resolver: EventResult?): List<Action> = emptyList()

	override fun getFlags(): List<String> = emptyList()

	/**
	 * An EventResolver using this listener therefore keeps a null result and, having cleared its
	 * listener, never calls it again.
	 */
	override fun resolveEvent(payload: EventPayload, resolver: EventResult?): EventResult? = null

	override fun getEvents(): List<String> = emptyList()

	override fun isEvent(payload: AnalyticsEvent, resolver: EventResult?): Boolean? = null

	override fun getPayloadFor(payload: EventPayload?): List<String>? = null

	override fun getMapFor(payload: AnalyticsEvent, resolver: EventResult?): Map<String, Param>? = null

}
