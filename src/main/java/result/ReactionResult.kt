package result

/**
 * The outcome of a call: [Success] with its value, or [Failure] with the error it threw.
 */
sealed interface ReactionResult<out T> {
    data class Success<out T>(val value: T) : ReactionResult<T>
}
