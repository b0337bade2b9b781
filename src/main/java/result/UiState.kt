package result

/**
 * The screen's state is that Result (used by the collection screen
 * (app.profile.compose.CollectionScreen), which smart-casts it to app.privovan.result.Failure).
 */
typealias UiState = app.privovan.result.Result<*>
