/*
 * Follows or unfollows one tag as a coroutine body. It writes through a FollowingUpdater inside a
 * blocking Room transaction on the database held by the holder's ListenerHolder.
 */
package app.tags3

import app.database3.withTransaction
import kotlin.jvm.functions.Function2
import app.media.TaggedHolder
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// variant 0 follows the tag, any other value unfollows it.
class FollowTagLambda(
    val holder: TaggedHolder,
    val literal:String,
    val index:Int,
    completion: Continuation<Any?>?,
    val variant:Int
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun create(`object`: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FollowTagLambda(holder,literal,index, completion as Continuation<Any?>, variant)
    }

    /**
     * Runs the body of a fresh copy and returns Unit whatever that body yields.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        (create(p1, p2) as FollowTagLambda).invokeSuspend(Unit)
        return Unit
    }

    override fun invokeSuspend(result: Any?): Any? {
        var follow = variant==0
        val scope = holder.listenerHolder as ListenerHolder
        // withTransaction blocks this thread and asserts it is not the main thread, so the body
        // must run on a background dispatcher.
        withTransaction(scope.database, false, true, FollowingUpdater(literal, index, follow))
        return Unit
    }
}
