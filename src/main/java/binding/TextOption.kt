package binding

/**
 * One option of a text pager (a word of the word finder): its text, struck through once it is
 * done. Held nowhere in the first commit; written from its users (text, strikethrough).
 */
data class TextOption(val text: String, val strikethrough: Boolean)
