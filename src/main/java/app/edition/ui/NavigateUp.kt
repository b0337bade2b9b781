package app.edition.ui

/**
 * Held nowhere in the first commit; written for EditionsOverviewViewModel.onBackClick (the screen's
 * back reference): the event that asks the editions fragment to go up.
 */
object NavigateUp
