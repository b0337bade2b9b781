package nl.garnolin.donaldduck.domain.result

/**
 * What a screen shows of a load: [Success] with its value, [Failure] with its error type, or
 * [Loading].
 */
sealed class ResultOf<out T> {
    data class Success<out T>(val value: T) : ResultOf<T>()
    data class Failure(val error: ErrorType) : ResultOf<Nothing>()
    class Loading<out T> : ResultOf<T>()
}
