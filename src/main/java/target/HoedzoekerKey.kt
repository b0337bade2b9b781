/*
 * Describes this click target as HOEDZOEKER;id, so id 7 gives HOEDZOEKER;7, or HOEDZOEKER alone
 * without id.
 */
package target

data class HoedzoekerKey(
    val id: Int?
) : ClickAreaType() {
    override val description: String
        get() = id?.let { "HOEDZOEKER;$it" } ?: "HOEDZOEKER"

    override fun toString(): String = "Hoedzoeker(id=$id)"
}
