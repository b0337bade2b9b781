package debug

/**
 * The recommendation that the reader offers after a comic or edition (ReaderEventCollector keeps
 * the recommendation's result as the reader state's debugInfo): the recommended item's [code],
 * [image], [title] and [description], the line saying why ([recommendationDescription]), and
 * whether it is an edition rather than a comic.
 */
data class DebugInfo(
    val code: String,
    val image: String,
    val title: String,
    val description: String?,
    val recommendationDescription: String,
    val isEdition: Boolean,
)
