/*
 * Describes an edition click target as EDITION;code, or plain EDITION when code is null.
 */
package target

data class EditionKey(
    val code: String?
) : ClickAreaType() {
    override val description: String
        get() = code?.let { "EDITION;$code" } ?: "EDITION"

    override fun toString(): String = "Edition(code=$code)"
}
