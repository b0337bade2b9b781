/*
 * Holds the decoded "ids" array and, as a Mappable, wraps itself in a Result. Because isValid
 * always returns true, mapToResult always gives a Success with a new IdsResponseRaw sharing the
 * same array.
 */
package com.pellatix.temptationsdk.data.model

import com.pellatix.temptationsdk.data.result.Failure
import com.pellatix.temptationsdk.data.result.Mappable
import com.pellatix.temptationsdk.data.result.Result
import com.pellatix.temptationsdk.data.result.Success

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class IdsResponseRaw(
    val ids: Array<String>
) : Mappable {
    override fun isValid(): Boolean = true

    override fun mapToResult(): Result<IdsResponseRaw> =
        if (isValid()) {
            Success(IdsResponseRaw(ids))
        } else {
            Failure(Exception("no such case"))
        }
}
