/*
 * Holds tracking details for a response, decoded from JSON by a Moshi-generated adapter and passed
 * between Android components as a Parcelable. Only id is required; metering_count falls back to
 * "0" when the key is absent from JSON. writeToParcel and createFromParcel must handle the fields
 * in the same order.
 */
package com.pellatix.temptationsdk.data.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tracking(
    val id: String,
    @Json(name = "metering_count") val meteringCount: String? = "0",
    @Json(name = "rule_reference") val ruleReference: String? = null,
    @Json(name = "content_access_category") val contentAccessCategory: String? = null,
    @Json(name = "content_access_category_rule") val contentAccessCategoryRule: String? = null,
    @Json(name = "user_access_category") val userAccessCategory: String? = null,
    @Json(name = "user_access_category_rule") val userAccessCategoryRule: String? = null
) : Parcelable {

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android requires when it
     * rebuilds a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<Tracking> {
        override fun createFromParcel(parcel: Parcel): Tracking {
            // Reads the strings in exactly the order writeToParcel wrote them; a null id throws
            // here. A null meteringCount stays null, because the "0" default is not applied.
            return Tracking(
                id = parcel.readString()!!,
                meteringCount = parcel.readString(),
                ruleReference = parcel.readString(),
                contentAccessCategory = parcel.readString(),
                contentAccessCategoryRule = parcel.readString(),
                userAccessCategory = parcel.readString(),
                userAccessCategoryRule = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Tracking?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(meteringCount)
        dest.writeString(ruleReference)
        dest.writeString(contentAccessCategory)
        dest.writeString(contentAccessCategoryRule)
        dest.writeString(userAccessCategory)
        dest.writeString(userAccessCategoryRule)
    }
}
