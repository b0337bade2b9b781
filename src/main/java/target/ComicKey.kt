/*
 * Describes a comic click target as COMIC;code, or plain COMIC when code is null.
 */
package target

data class ComicKey(
    val code: String?
) : ClickAreaType() {
    override val description: String
        get() = code?.let { "COMIC;$code" } ?: "COMIC"

    override fun toString(): String = "Comic(code=$code)"
}
