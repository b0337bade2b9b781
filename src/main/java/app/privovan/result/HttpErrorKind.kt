package app.privovan.result

/**
 * What kind of HTTP call failure an [HttpErrorType] stands for.
 */
enum class HttpErrorKind {
    NotFoundError,
    GenericError,
    ForbiddenError,
    DataConnectionError,
    InternalConnectionError,
}
