package binding

/**
 * One option of a text pager (a word of the word finder): its text, struck through once it is
 * done.
 */
data class TextOption(val text: String, val strikethrough: Boolean)
