package app.advent

/** A category screen's event: its error view's button, which loads the category again. */
data object RetryLoad
