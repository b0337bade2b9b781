package com.pellatix.temptationsdk.data.result

/**
 * The outcome of mapping a raw API model: the model, or the reason it was rejected.
 */
sealed class Result<out T>

class Success<out T>(val value: T) : Result<T>()

class Failure(val exception: Exception) : Result<Nothing>()

/**
 * A raw API model that checks itself and maps to a [Result].
 */
interface Mappable {
    fun isValid(): Boolean

    fun mapToResult(): Result<*>
}
