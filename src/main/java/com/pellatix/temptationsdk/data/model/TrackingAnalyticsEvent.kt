/*
 * Holds one tracking record of seven string fields, which Moshi maps to snake_case JSON keys and
 * Android can carry through a Parcel. Only tmTrackingId is non-null; the other six may be null. A
 * Parcel stores values by position, not by name, so writeToParcel and createFromParcel must handle
 * the fields in the same order.
 */
package com.pellatix.temptationsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackingAnalyticsEvent(
    @Json(name = "tm_tracking_id") val tmTrackingId: String,
    @Json(name = "metering_count") val meteringCount: String?,
    @Json(name = "rule_reference") val ruleReference: String?,
    @Json(name = "content_access_category") val contentAccessCategory: String?,
    @Json(name = "content_access_category_rule") val contentAccessCategoryRule: String?,
    @Json(name = "user_access_category") val userAccessCategory: String?,
    @Json(name = "user_access_category_rule") val userAccessCategoryRule: String?
) : Parcelable {

    /**
     * Writes the fields in constructor order, which is the order createFromParcel reads them back;
     * adding or moving a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tmTrackingId)
        parcel.writeString(meteringCount)
        parcel.writeString(ruleReference)
        parcel.writeString(contentAccessCategory)
        parcel.writeString(contentAccessCategoryRule)
        parcel.writeString(userAccessCategory)
        parcel.writeString(userAccessCategoryRule)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrackingAnalyticsEvent> {
        override fun createFromParcel(parcel: Parcel): TrackingAnalyticsEvent {
            // The !! holds only because writeToParcel writes the non-null tmTrackingId first; a
            // Parcel written in any other way would throw here.
            return TrackingAnalyticsEvent(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Gives an array of the requested size with every slot null, for the platform to fill.
         */
        override fun newArray(size: Int): Array<TrackingAnalyticsEvent?> {
            return arrayOfNulls(size)
        }
    }
}
