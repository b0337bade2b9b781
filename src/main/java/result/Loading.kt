package result

/** The thumbnails' (app.profile4) names of the load results. */
typealias Loading<T> = app.privovan.result.Loading<T>

typealias Success<T> = app.privovan.result.Success<T>
