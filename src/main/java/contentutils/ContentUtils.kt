package contentutils

import interaction.ReaderInteractionsMetadata

/**
 * Whether the content is complete: loaded, no longer loading. app.coroutines4's ReaderViewModel's
 * page indicator counts a page as the last once it is.
 */
fun isComplete(content: ReaderInteractionsMetadata): Boolean = !content.isLoading
