package util

import app.privovan.result.Result
import ui.common.UiUtils.Companion.mapResult
import ui.common.UiUtils.Companion.roundToInt

/**
 * UiUtils' result mapping and rounding under the names the comic repository imports.
 */
object ResultUtilsHolder {
    suspend fun mapSuccess(result: Result<*>, transform: suspend (Any?) -> Any?): Result<*> = result.mapResult(transform)

    fun round(value: Float): Int = value.roundToInt()
}
