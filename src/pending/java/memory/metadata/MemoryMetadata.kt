package memory.metadata

data class MemoryMetadata(
    val id: String,
    val images: ArrayList<String>,
    val backCover: String,
    val background: String?,
    val endImage: String?,
    val title: String?,
    val resource: String?
) : MemoryWithRef() {
    /**
     * appName reads resource and widthDp reads title; neither has its own field.
     */
    override val appName: String?
        get() = resource
    override val widthDp: String?
        get() = title
}
