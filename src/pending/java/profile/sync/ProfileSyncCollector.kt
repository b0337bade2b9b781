/*
 * Backs three flow collectors chosen by variant, each giving the four untyped slots its own
 * meaning. Variant 0 turns Result values into channel sends, launching one load job per key in the
 * registry's scope. Variant 1 is the collect step of a transformLatest, replacing the running
 * transform on each new value. Other variants diff table version arrays against the previous array
 * kept in a Ref.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package profile.sync

import app.privovan.result.failureOf
import jobs.ProfileJobRegistry
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.launch
import loading.ProfileLoadTask
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success

/** Flow collectors sharing one class; [variant] selects the behaviour. */
class ProfileSyncCollector private constructor(
    private val variant: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) : FlowCollector<Any?> {

    /**
     * Fills the slots for variant 0 in order: registry, channel, key and load function.
     */
    constructor(
        registry: ProfileJobRegistry,
        channel: SendChannel<Any?>,
        key: String,
        load: suspend (Profile) -> Any?
    ) : this(0, registry, channel, key, load)

    /**
     * The Ref in the first slot carries state from one emit to the next.
     */
    constructor(
        ref: Ref.ObjectRef<*>,
        second: Any?,
        third: Any?,
        fourth: Any?,
        variant: Int
    ) : this(variant, ref, second, third, fourth)

    /** Emits the names of the tables whose version differs from the previously seen versions. */
    suspend fun emitChangedTables(versions: IntArray) {
        val tableNames = third as Array<String>
        val collector = second as FlowCollector<Set<String>>
        val previous = first as Ref.ObjectRef<IntArray?>
        // On the first call there is nothing to compare with, so every table name is emitted.
        if (previous.element == null) {
            collector.emit(tableNames.toSet())
        } else {
            val tableIds = fourth as IntArray
            val changed = ArrayList<String>()
            tableNames.forEachIndexed { index, name ->
                val previousVersions = checkNotNull(previous.element)
                // Versions are looked up by table id, not by the name's position: a name at index
                // 0 with id 3 compares previousVersions[3] with versions[3].
                val tableId = tableIds[index]
                if (previousVersions[tableId] != versions[tableId]) {
                    changed.add(name)
                }
            }
            if (changed.isNotEmpty()) {
                collector.emit(changed.toSet())
            }
        }
        // Stored after the comparison so the next call diffs against this array; only the
        // reference is kept.
        previous.element = versions
    }

    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                val registry = first as ProfileJobRegistry
                val channel = second as SendChannel<Any?>
                val key = third as String
                val load = fourth as suspend (Profile) -> Any?
                val jobs = registry.jobs
                when (val result = value as Result) {
                    is Success -> {
                        val profile = result.value as Profile?
                        if (profile == null) {
                            // A null profile sends a Loading value instead of starting a load.
                            channel.send(Loading())
                        } else {
                            // Replace any job still running for this key.
                            if (jobs.containsKey(key)) {
                                registry.cancel(key)
                            }
                            val scope = registry.scope
                            // The job is stored under the key so a later Success for the same key
                            // finds and cancels it first.
                            jobs.put(
                                key,
                                scope.launch(
                                    scope.context,
                                    block = ProfileLoadTask(load, profile, channel, null)
                                        as suspend CoroutineScope.() -> Unit
                                )
                            )
                        }
                    }
                    is Failure -> channel.send(failureOf(result.error))
                    is Loading -> channel.send(result)
                }
            }
            1 -> {
                // Cancel the previous transformation before starting one for the new value.
                val previous = first as Ref.ObjectRef<Job?>
                previous.element?.let { job ->
                    job.cancel(ChildCancelledException())
                    // Joining waits until the old transform has finished cancelling, so the old
                    // and new transforms do not overlap.
                    job.join()
                }
                // UNDISPATCHED runs the transform on the current thread until its first suspension
                // before emit returns.
                previous.element = (second as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
                    (third as ChannelFlowTransformLatest<Any?, Any?>).transform(fourth as FlowCollector<Any?>, value)
                }
            }
            else -> emitChangedTables(value as IntArray)
        }
    }
}
