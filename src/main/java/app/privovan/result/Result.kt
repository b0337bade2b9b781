package app.privovan.result

/**
 * The outcome of loading something: [Success] with its data, [Failure] with an error type, or
 * [Loading], which may already carry a value.
 */
sealed class Result<out T>
