package achievements.sending

import app.privovan.result.Failure
import app.privovan.result.GenericError
import app.privovan.result.HttpErrorKind
import app.privovan.result.HttpErrorType
import app.privovan.result.Result
import app.privovan.result.Success
import java.io.IOException
import push.httpErrorKind
import retrofit2.Response

/** A successful answer gives [Success] of its body; a refused or failed one a [Failure] with the kind its status falls in. */
internal fun fromResponse(response: Response<*>): Result<Any?> =
    if (response.isSuccessful) {
        Success(response.body())
    } else {
        Failure(HttpErrorType(httpErrorKind(response.code()), response.code().toString()))
    }

/** A call that threw: a connection error for I/O, else a generic error. */
internal fun fromException(exception: Exception): Result<Nothing> =
    Failure(if (exception is IOException) HttpErrorType(HttpErrorKind.CONNECTION) else GenericError(null))
