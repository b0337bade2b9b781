/*
 * Download request for one item, with its pages and attempt count.
 */
package app.download2


data class ItemRequest(
    override val id: String,
    override val attempt: Int,
    val sortId: String,
    val pages: List<PageRequest>,
) : Request()
