/*
 * Describes this click target as OP_BEZOEK_BIJ;id, or plain OP_BEZOEK_BIJ when id is null.
 */
package target

data class OpBezoekBijKey(
    val id: Int?
) : ClickAreaType() {
    override val description: String
        get() = id?.let { "OP_BEZOEK_BIJ;$id" } ?: "OP_BEZOEK_BIJ"

    override fun toString(): String = "OpBezoekBij(id=$id)"
}
