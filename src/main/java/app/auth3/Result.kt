package app.auth3

/**
 * Used by SessionManager2.login, whose password login answers
 * a two-type result: the granted value or the login's error. The app's one-type result bears the full
 * name app.privovan.result.Result, so this one stands in the package of its one user.
 */
sealed class Result<out T, out E> {
    class Success<T>(val value: T) : Result<T, Nothing>()

    class Failure<E>(val error: E) : Result<Nothing, E>()
}

/** The value of a [Result.Success] mapped by [transform]; a failure stays as it is. */
inline fun <T, E, R> Result<T, E>.mapResult(transform: (T) -> R): Result<R, E> =
    when (this) {
        is Result.Success -> Result.Success(transform(value))
        is Result.Failure -> this
    }

/** The session's tokens after a password login: the access token that the token service granted. */
class Tokens(val accessToken: String)
