package app.coroutine2

import kotlin.coroutines.Continuation

/**
 * Suspend block that runs one of several tasks, chosen by [kind], on the objects it was created with.
 */
class BranchingSuspendLambda(
    private val first: Any?,
    private val second: Any?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (Any?) -> Any? {

    /**
     * This leaves first null. Kinds that cast first to a non-null type need the primary
     * constructor. Kind 4 accepts a null first.
     */
    constructor(second: Any?, completion: Continuation<*>?, kind: Int) : this(null, second, completion, kind)

    override suspend fun invoke(receiver: Any?): Any? {
        // The kinds, and the default (the config load), wait unchanged in
        // BranchingSuspendLambdaWaiting.kt; until they come back every kind throws AssertionError.
        return when (kind) {
            else -> throw AssertionError(kind)
        }
    }
}
