/*
 * Packs five suspend bodies into one class, with kind choosing the body. create makes a new
 * instance of the same kind holding captured; kinds 0, 1 and 3 take the new argument as subject,
 * while kinds 2 and 4 carry over this instance's own subject. invoke calls create and then runs
 * invokeSuspend once with a successful Unit result, so each body starts at once on the caller.
 * Kinds 2 and 4 answer Unit whatever the body returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package analytics

import android.content.Context
import androidx.datastore.core.Data
import androidx.datastore.core.State
import androidx.datastore.preferences.core.Preferences
import app.compose.content.Tile
import app.state.ElevationState
import analytics.u0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lifecycle.LifecycleObserverCallbacks
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.initializers.LifecycleObserver

/** Several two-argument suspend lambdas sharing one class; [kind] selects the body. */
class DataStoreSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
	val kind: Int
	val captured: Any?
	var subject: Any? = null

	/**
	 * Only this constructor makes kind 3, and the block must be a SuspendLambda or the cast
	 * throws.
	 */
	constructor(block: Function2<*, *, *>, continuation: Continuation<Any?>?) : super(2, continuation) {
		kind = 3
		captured = block as SuspendLambda
	}

	constructor(subject: Any?, captured: Any?, continuation: Continuation<Any?>?, kind: Int) : super(2, continuation) {
		this.kind = kind
		this.subject = subject
		this.captured = captured
	}

	constructor(captured: Any?, continuation: Continuation<Any?>?, kind: Int) : super(2, continuation) {
		this.kind = kind
		this.captured = captured
	}

	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
		when (kind) {
			0 -> {
				val result = DataStoreSuspendLambda(captured as State<*>, completion as Continuation<Any?>, 0)
				result.subject = value
				return result as Continuation<Unit>
			}

			1 -> {
				val result = DataStoreSuspendLambda(captured as Set<*>, completion as Continuation<Any?>, 1)
				result.subject = value
				return result as Continuation<Unit>
			}

			2 -> return DataStoreSuspendLambda(
				subject as Context,
				captured as LifecycleObserver,
				completion as Continuation<Any?>,
				2
			) as Continuation<Unit>

			3 -> {
				val result = DataStoreSuspendLambda(captured as Function2<*, *, *>, completion as Continuation<Any?>)
				result.subject = value
				return result as Continuation<Unit>
			}

			else -> return DataStoreSuspendLambda(
				subject as Tile,
				captured as ElevationState,
				completion as Continuation<Any?>,
				4
			) as Continuation<Unit>
		}
	}

	override fun invoke(p1: Any?, p2: Any?): Any? {
		when (kind) {
			0 -> return (create(p1 as State<*>, p2 as Continuation<*>) as DataStoreSuspendLambda)
				.invokeSuspend(Result.success(Unit))

			1 -> return (create(p1 as Preferences, p2 as Continuation<*>) as DataStoreSuspendLambda)
				.invokeSuspend(Result.success(Unit))

			2 -> {
				(create(p1 as CoroutineScope, p2 as Continuation<*>) as DataStoreSuspendLambda)
					.invokeSuspend(Result.success(Unit))
				return Unit
			}

			3 -> return (create(p1 as CoroutineScope, p2 as Continuation<*>) as DataStoreSuspendLambda)
				.invokeSuspend(Result.success(Unit))

			else -> {
				(create(p1 as CoroutineScope, p2 as Continuation<*>) as DataStoreSuspendLambda)
					.invokeSuspend(Result.success(Unit))
				return Unit
			}
		}
	}

	override fun invokeSuspend(result: Result<Any?>): Any? {
		when (kind) {
			0 -> {
				// getOrThrow rethrows a failed resumption; invoke always passes a success, so this
				// throws only when resumed with a failure.
				result.getOrThrow()
				val state = subject as State<*>
				// True only when the new state is Data and not newer than the captured state: with
				// captured version 5, Data version 5 gives true and version 6 gives false.
				return state is Data && state.version <= (captured as State<*>).version
			}

			1 -> {
				result.getOrThrow()
				val storedKeys: List<String> = (subject as Preferences).asMap().keys.map { it.name }
				val keysToMigrate = captured as Set<String>
				// True when the set is the very instance f5.k.a, compared by identity, or when any
				// key is missing from the stored names: keys {a, b} against stored [a] gives true.
				return keysToMigrate === f5.k.a || keysToMigrate.any { it !in storedKeys }
			}

			2 -> {
				result.getOrThrow()
				// Callbacks are registered only when the context is a DonaldDuckApp; any other
				// Context makes this a no-op.
				val context = subject as Context
				(context as? DonaldDuckApp)?.registerActivityLifecycleCallbacks(
					LifecycleObserverCallbacks(
						1,
						captured as LifecycleObserver
					)
				)
				return Unit
			}

			3 -> {
				result.getOrThrow()
				// The caller's scope must hold a ContinuationInterceptor, or the !! throws.
				val interceptor = (subject as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
				val deferred = CompletableDeferred<Any?>()
				val block = captured as suspend CoroutineScope.() -> Any?
				GlobalScope.launch(interceptor, CoroutineStart.UNDISPATCHED) {
					try {
						deferred.complete(block())
					} catch (e: Throwable) {
						deferred.completeExceptionally(e)
					}
				}
				while (!deferred.isCompleted) {
					try {
						// Blocks the thread until the deferred is done; if the wait is
						// interrupted, the loop retries while the deferred is still incomplete.
						return runBlocking(interceptor) { deferred.await() }
					} catch (e: InterruptedException) {
						// interrupted while blocking: wait again until the result is complete
					}
				}
				// Reached only when an interrupt arrived after completion; getCompleted returns
				// the value or rethrows the stored exception.
				return deferred.getCompleted()
			}

			else -> {
				result.getOrThrow()
				(subject as Tile).content.value = (captured as ElevationState).value
				return Unit
			}
		}
	}
}
