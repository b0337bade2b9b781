/*
 * Describes a theme click target as THEME;code, or plain THEME when code is null.
 */
package target

data class ThemeKey(
    val code: String?
) : ClickAreaType() {
    override val description: String
        get() = code?.let { "THEME;$code" } ?: "THEME"

    override fun toString(): String = "Theme(code=$code)"
}
