package app.privovan.result

/**
 * What kind of HTTP call failure an [HttpErrorType] stands for: refused (401 to 403), a client
 * error (400, 404 to 451), a server error (500 to 511), no connection, or anything else.
 */
enum class HttpErrorKind {
    AUTH,
    CLIENT,
    SERVER,
    CONNECTION,
    UNKNOWN,
}
