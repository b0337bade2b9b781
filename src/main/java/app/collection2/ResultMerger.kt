/*
 * Combines two Result values into one, with Loading taking precedence over failures and failures
 * over merged successes. merge and mergeAndSort fall back to whichever side succeeded when the
 * other failed, so one failing source still yields data. mergeLoadingState instead lets the issues
 * result alone decide between failure and success.
 */
package app.collection2

import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import collection.CollectionItem
import interaction.ReaderInteractionsMetadata
import sorting.MultiComparator

// UiUtils.toErrorResult(type) is the Failure of that error type.
object ResultMerger {

    fun pair(reading: Result<*>, surah: Result<*>): Pair<Result<*>, Result<*>> = Pair(reading, surah)

    fun mergeLoadingState(issuesResult: Result<*>, interactionsResult: Result<*>): Result<*> {
        val isIssuesLoading = issuesResult is Loading
        val isInteractionsLoading = interactionsResult is Loading

        val isIssuesFailed = issuesResult is Failure
        // A Success whose value is ReaderInteractionsMetadata with isLoading true still counts as
        // loading; a Success holding another payload type fails this cast.
        val metadata = (issuesResult as? Success<*>)?.value as ReaderInteractionsMetadata?
        val interactionsMetadataLoading = metadata != null && metadata.isLoading == true

        // Still loading while either result or the issues' metadata is loading
        if (isIssuesLoading || isInteractionsLoading || interactionsMetadataLoading) {
            return Loading<Any?>()
        }

        // Only an issues failure is surfaced; a failed interactions result is carried inside the
        // Success pair as it is.
        return if (isIssuesFailed) {
            Failure((issuesResult as Failure).errorType)
        } else {
            Success(Pair(issuesResult, interactionsResult))
        }
    }

    fun mergeAndSort(a: Result<*>, b: Result<*>): Result<*> {
        if (b is Loading<*> || a is Loading<*>) {
            return Loading<Any?>()
        } else if (b is Failure) {
            val data =
                if (a is Success<*>) {
                    // A lone surviving Success is returned as is, so its list is not sorted.
                    a
                } else {
                    Failure(b.errorType)
                }
            return data
        } else if (a is Failure) {
            val data =
                if (b is Success<*>) {
                    b
                } else {
                    Failure(a.errorType)
                }
            return data
        } else {

            // Both succeeded: b's items come first, then a's, and the combined list is sorted by
            // MultiComparator(3).
            val items = ((((b as Success<*>).value as List<CollectionItem>) + ((a as Success<*>).value as List<CollectionItem>)).sortedWith(MultiComparator(3)) as List<Any>)
            return Success(items)
        }
    }

    fun merge(a: Result<*>, b: Result<*>): Result<*> {
        if (b is Loading<*> || a is Loading<*>) {
            return Loading<Any?>()
        } else if (b is Failure) {
            val data =
                if (a is Success<*>) {
                    a
                } else {
                    Failure(b.errorType)
                }
            return data
        } else if (a is Failure) {
            val data =
                if (b is Success<*>) {
                    b
                } else {
                    Failure(a.errorType)
                }
            return data
        } else {

            // Same precedence as mergeAndSort, but the concatenated list keeps b's items before
            // a's with no sorting.
            val items = ((((b as Success<*>).value as List<CollectionItem>) + ((a as Success<*>).value as List<CollectionItem>)) as List<Any>)
            return Success(items)
        }
    }
}
