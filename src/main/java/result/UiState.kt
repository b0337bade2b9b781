package result

/**
 * Held nowhere in the first commit; written from its caller, the collection screen
 * (app.profile.compose.CollectionScreen), which smart-casts it to app.privovan.result.Failure:
 * the screen's state is that Result.
 */
typealias UiState = app.privovan.result.Result<*>
