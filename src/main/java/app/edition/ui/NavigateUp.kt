package app.edition.ui

/**
 * Sent by EditionsOverviewViewModel.onBackClick (the screen's
 * back reference): the event that asks the editions fragment to go up.
 */
object NavigateUp
