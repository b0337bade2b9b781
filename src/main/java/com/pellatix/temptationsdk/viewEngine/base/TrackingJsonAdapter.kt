/*
 * Moshi first decodes a Tracking, and this adapter then maps it into a TrackingAnalyticsEvent. It
 * only reads; no ToJson direction is declared.
 */
package com.pellatix.temptationsdk.viewEngine.base

import com.pellatix.temptationsdk.data.model.Tracking
import com.pellatix.temptationsdk.data.model.TrackingAnalyticsEvent
import com.squareup.moshi.FromJson

/**
 * Maps a Tracking to its analytics event, using "null" for missing values.
 */
internal class TrackingJsonAdapter {
    /**
     * The fallback is the four-letter string "null", not a JSON null, so downstream fields are
     * never null. The id passes through unchanged.
     */
    @FromJson
    fun fromJson(tracking: Tracking) = TrackingAnalyticsEvent(
        tmTrackingId = tracking.id,
        meteringCount = tracking.meteringCount ?: "null",
        ruleReference = tracking.ruleReference ?: "null",
        contentAccessCategory = tracking.contentAccessCategory ?: "null",
        contentAccessCategoryRule = tracking.contentAccessCategoryRule ?: "null",
        userAccessCategory = tracking.userAccessCategory ?: "null",
        userAccessCategoryRule = tracking.userAccessCategoryRule ?: "null",
    )
}
