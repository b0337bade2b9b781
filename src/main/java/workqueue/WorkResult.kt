package workqueue

/**
 * What handling one queued request gave: [CompletedWork] and [FailedWork] with the requests they
 * settled, or [RetryWork] when the request went back into the queue to be tried again.
 */
sealed class WorkResult

data class CompletedWork(val requests: List<Any?>) : WorkResult()

data class FailedWork(val requests: List<Any?>) : WorkResult()

data object RetryWork : WorkResult()
