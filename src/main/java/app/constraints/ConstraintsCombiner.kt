/*
 * Combines the latest values of several flows into one emitted value, using one of five rules
 * picked by variant: the first unmet constraint state, the raw metadata array, background view
 * items with one marked selected, a flattened list, or one Result that prefers Loading, then
 * Failure, over Success. invoke builds a fresh instance for each combined array, stores the
 * collector and values in fields, and starts invokeSuspend at label 0. invokeSuspend computes the
 * value, sets label to 1 and emits it. If the emit suspends, the later resume enters at label 1,
 * which only rethrows any failure from the emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.constraints

import app.background.BackgroundViewItem
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.ConstraintsState.ConstraintsMet
import app.dispatch4.UnlockableMetadata
import kotlinx.collections.immutable.toImmutableList
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.donaldduck.domain.background.BackgroundItem

/**
 * arity is passed to SuspendLambda unchanged, and invoke always uses 3 to match its collector,
 * array and continuation arguments; variant values above 3 run the last branch of invokeSuspend.
 */
class ConstraintsCombiner(arity: Int, completion: Continuation<Any?>?, @JvmField val variant: Int) :
    SuspendLambda(arity, completion), Function3<Any?, Any?, Any?, Any?> {

    /**
     * 0 until the value is computed and the emit started, 1 afterwards; any other value on resume
     * throws IllegalStateException.
     */
    @JvmField var label: Int = 0
    @JvmField var collector: FlowCollector<Any?>? = null
    /**
     * The latest upstream values for this call, which each variant casts to the element type its
     * rule expects.
     */
    @JvmField var values: Array<Any?>? = null

    // Emits through the collector, resuming this lambda once the emission completes.
    private fun emitTo(collector: FlowCollector<Any?>, value: Any?): Any? =
        suspend { collector.emit(value) }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)

    /**
     * Entered once from invoke with a success result and label 0, and entered again with the
     * emit's outcome only if emitTo returned COROUTINE_SUSPENDED; returns Unit when done or
     * COROUTINE_SUSPENDED to park.
     */
    public override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        when (variant) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = this.collector!!
                        val states = values as Array<ConstraintsState?>
                        var notMet: ConstraintsState? = null
                        // Scans in array order and stops at the first state that is not
                        // ConstraintsMet, so with [ConstraintsMet, X, Y] the emitted state is X,
                        // and an empty array emits ConstraintsMet.
                        for (state in states) {
                            if (state != ConstraintsMet) {
                                notMet = state
                                break
                            }
                        }
                        label = 1
                        if (emitTo(collector, notMet ?: ConstraintsMet) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = this.collector!!
                        val metadata = values as Array<UnlockableMetadata?>
                        // The fields are cleared before emitting, so this instance holds no
                        // reference to the collector or the array while it is suspended in the
                        // emit.
                        this.collector = null
                        this.values = null
                        label = 1
                        if (emitTo(collector, metadata) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = this.collector!!
                        val results = values as Array<Result<*>?>
                        // Index 0 holds the list of background items and index 1 the selected
                        // item, so the array needs at least two entries.
                        val resourceData = results[0]
                        val selectedResourceData = results[1]
                        // Any other Result type throws NoWhenBranchMatchedException, and a Failure
                        // is rebuilt carrying only its errorType.
                        val emittedValue: Result<*> = when (resourceData) {
                            is Success<*> -> {
                                val items = resourceData.data as List<BackgroundItem>
                                // A selection that is not a Success gives null here.
                                val selected = (selectedResourceData as? Success<*>)?.data as BackgroundItem?
                                var selectedIndex = items.indexOfFirst { it.id == selected?.id }
                                // With no matching id the first item is marked selected: items a,
                                // b, c with a selected d give a as selected, and an empty item
                                // list still yields an empty Success.
                                if (selectedIndex == -1) {
                                    selectedIndex = 0
                                }
                                val viewItems = items.mapIndexed { index, item ->
                                    BackgroundViewItem(item.id, item.name, item.imageUrl, index == selectedIndex)
                                }
                                Success(viewItems.toImmutableList())
                            }
                            is Failure -> Failure(resourceData.errorType)
                            is Loading<*> -> Loading<Any?>()
                            else -> throw NoWhenBranchMatchedException()
                        }
                        this.collector = null
                        this.values = null
                        label = 1
                        if (emitTo(collector, emittedValue) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = this.collector!!
                        val lists = values as Array<List<*>>
                        // Concatenates in array order, so [[1, 2], [], [3]] becomes [1, 2, 3].
                        val flattened = lists.toList().flatten()
                        this.collector = null
                        this.values = null
                        label = 1
                        if (emitTo(collector, flattened) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = this.collector!!
                        val results = values as Array<Result<*>?>
                        val loadingValues = ArrayList<Result<*>?>()
                        for (item in results) {
                            if (item is Loading<*>) {
                                loadingValues.add(item)
                            }
                        }
                        // Every entry is checked for failure: [Failure, Success] and [Success,
                        // Failure] both give the first failure's error.
                        val isFailureExists = results.any { it is Failure }
                        // Loading wins over Failure: [Failure, Loading] emits Loading, and a
                        // failure only counts when no entry is loading.
                        val emittedValue: Result<*> = if (loadingValues.isNotEmpty()) {
                            Loading<Any?>()
                        } else if (isFailureExists) {
                            val failure = results.first { it is Failure } as Failure
                            Failure(failure.errorType)
                        } else {
                            // Success wraps the whole input array, so any null entries pass
                            // through inside it.
                            Success(results)
                        }
                        this.collector = null
                        this.values = null
                        label = 1
                        if (emitTo(collector, emittedValue) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }

    /**
     * Each call builds a new instance with the same variant, so repeated or concurrent
     * combinations never share label, collector or values, and this instance only acts as a
     * factory.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val collector = p1 as FlowCollector<Any?>
        val values = p2 as Array<Any?>
        val completion = p3 as Continuation<Any?>
        when (variant) {
            0 -> {
                val combiner = ConstraintsCombiner(3, completion, 0)
                combiner.collector = collector
                combiner.values = values
                return combiner.invokeSuspend(kotlin.Result.success(Unit))
            }
            1 -> {
                val combiner = ConstraintsCombiner(3, completion, 1)
                combiner.collector = collector
                combiner.values = values
                return combiner.invokeSuspend(kotlin.Result.success(Unit))
            }
            2 -> {
                val combiner = ConstraintsCombiner(3, completion, 2)
                combiner.collector = collector
                combiner.values = values
                return combiner.invokeSuspend(kotlin.Result.success(Unit))
            }
            3 -> {
                val combiner = ConstraintsCombiner(3, completion, 3)
                combiner.collector = collector
                combiner.values = values
                return combiner.invokeSuspend(kotlin.Result.success(Unit))
            }
            else -> {
                // Any variant outside 0 to 3 is normalised to 4, which invokeSuspend handles in
                // its last branch.
                val combiner = ConstraintsCombiner(3, completion, 4)
                combiner.collector = collector
                combiner.values = values
                return combiner.invokeSuspend(kotlin.Result.success(Unit))
            }
        }
    }
}
