package app.privovan.result

/**
 * A loaded result holding its data.
 */
data class Success<out T>(val data: T) : Result<T>() {
    val value: T get() = data
    val item: T get() = data
}
