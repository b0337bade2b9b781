package app.privovan.result

/**
 * Still loading; may carry what is known so far.
 */
data class Loading<out T>(val value: T? = null) : Result<T>()
