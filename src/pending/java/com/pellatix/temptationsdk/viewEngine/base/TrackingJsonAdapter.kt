package com.pellatix.temptationsdk.viewEngine.base

import com.pellatix.temptationsdk.data.model.Tracking
import com.pellatix.temptationsdk.data.model.TrackingAnalyticsEvent
import com.squareup.moshi.FromJson

/**
 * Maps a Tracking to its analytics event, using "null" for missing values.
 */
internal class TrackingJsonAdapter {
    /**
     * Missing fields become the literal text "null", not a JSON null, so consumers always get a
     * string. The id is passed through unchanged.
     */
    @FromJson
    fun fromJson(tracking: Tracking) = TrackingAnalyticsEvent(
        id = tracking.id,
        analyticsMeteringCount = tracking.meteringCount ?: "null",
        rule = tracking.ruleReference ?: "null",
        contentCategory = tracking.contentAccessCategory ?: "null",
        contentCategoryRule = tracking.contentAccessCategoryRule ?: "null",
        userCategory = tracking.userAccessCategory ?: "null",
        userCategoryRule = tracking.userAccessCategoryRule ?: "null",
    )
}
