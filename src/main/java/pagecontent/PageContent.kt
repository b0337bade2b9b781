package pagecontent

/*
 * A configuration page's content (ConfigurationPickerActivity.updatePage reads a page's second
 * value as one of these).
 */

/** A quiz page that has no answer yet. */
data object PlaceholderContent

/** A page's loaded content: the answer given on it (a game.GameAnswer), or null. */
data class LoadedContent(val value: Any?)
