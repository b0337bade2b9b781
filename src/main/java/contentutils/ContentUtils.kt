package contentutils

import interaction.ReaderInteractionsMetadata

/**
 * Held nowhere in the first commit; written from app.coroutines4's ReaderViewModel, whose page
 * indicator counts a page as the last once the content is complete: loaded, no longer loading.
 */
fun isComplete(content: ReaderInteractionsMetadata): Boolean = !content.isLoading
