package app.privovan.result

/**
 * The name ComicDetailsUpdateHandler's combined kind reads a result by: [Result] (its Success holds
 * the item, with Failure and Loading beside it).
 */
typealias DataResult<T> = Result<T>
