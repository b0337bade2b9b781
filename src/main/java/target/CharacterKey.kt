/*
 * Describes a character click target as CHARACTER;code, or plain CHARACTER when code is null.
 */
package target

data class CharacterKey(
    val code: String?
) : ClickAreaType() {
    override val description: String
        get() = code?.let { "CHARACTER;$code" } ?: "CHARACTER"

    override fun toString(): String = "Character(code=$code)"
}
