/*
 * Carries a templates reply that Moshi can parse and that is Parcelable, so it can be put into a
 * Bundle or Intent. The Parcelable implementation is generated from the constructor properties.
 */
package com.pellatix.temptationsdk.data.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import com.pellatix.temptationsdk.data.result.Failure
import com.pellatix.temptationsdk.data.result.Mappable
import com.pellatix.temptationsdk.data.result.Result
import com.pellatix.temptationsdk.data.result.Success

@Parcelize
@JsonClass(generateAdapter = true)
class TemplatesResponseRaw(
    val reduced: Boolean,
    val tracking: Tracking,
    val templates: Array<Template>,
    val auth: String,
) :
    Mappable,
    Parcelable {
    /**
     * Builds a Success with a new instance holding the same four values while isValid holds.
     */
    override fun mapToResult(): Result<TemplatesResponseRaw> =
        if (!isValid()) {
            Failure(Exception("no such case"))
        } else {
            Success(
                TemplatesResponseRaw(reduced, tracking, templates, auth),
            )
        }

    /**
     * Prints only tracking's id, the template count and the first template; an empty array prints
     * null there.
     */
    override fun toString(): String =
        "Reduced = ${reduced}, \nTracking = ${tracking.id}" +
            "\nTemplates.size = ${templates.size}" +
            "\n-------\nFIRST TEMPLATE CONTENT:\n ${templates.firstOrNull()}" +
            "\n-------\nAuth = $auth"

    override fun isValid(): Boolean =
        true
}
