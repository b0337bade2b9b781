/*
 * Wraps another FlowCollector and, for each value it receives, casts or converts that value
 * according to the integer kind, then forwards the result to downstream. Both downstream and kind
 * are fixed at construction, so one instance always applies the same branch. A value of the wrong
 * type makes the cast throw instead of being forwarded.
 */
package app.database

import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import app.coroutine.tasks.mapCharacterFilterItems
import app.coroutine.tasks.mapSeriesFilterItems
import app.coroutine.tasks.mapThemeFilterItems
import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.donaldduck.domain.tags.dtos.Tag
import app.privovan.result.Result
import app.privovan.result.Success
import ui.common.UiUtils.Companion.mapResult
import java.util.UUID

// Kinds 4, 5 and 7 map the tags to the library filter items (characters, series, themes): their
// ResponseMapper(2, null, n) is ResponseMapper.kt's filter item mappers.
// Transforms each collected value according to [kind] and passes the result on to [downstream].
class TransformCollector(
    val downstream: FlowCollector<Any?>,
    val kind: Int
) : FlowCollector<Any?> {
    /**
     * Each call forwards at most one value to downstream, and only kind 17 can forward nothing.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kinds 1, 6, 8 and 20 forward the Result unchanged. The cast only checks the type,
            // and a null value throws.
            1 -> downstream.emit(value as Result<*>)
            // Generics are erased, so the List<Tag> cast is unchecked. A wrong element type only
            // fails once the mapper reads it.
            4 -> downstream.emit(
                (value as Result<*>).mapResult { mapCharacterFilterItems(it as List<Tag>) }
            )
            5 -> downstream.emit(
                (value as Result<*>).mapResult { mapSeriesFilterItems(it as List<Tag>) }
            )
            6 -> downstream.emit(value as Result<*>)
            7 -> downstream.emit(
                (value as Result<*>).mapResult { mapThemeFilterItems(it as List<Tag>) }
            )
            8 -> downstream.emit(value as Result<*>)
            14 -> {
                // Each row is turned into a public WorkInfo, and the list keeps the rows' order.
                val list = value as List<WorkSpec.WorkInfoPojo>
                downstream.emit(
                    list.map { workInfoPojo ->
                        val progress: Data =
                            if (workInfoPojo.progress.isNotEmpty())
                                // Only the first progress entry is used. An empty list gives
                                // Data.EMPTY.
                                workInfoPojo.progress[0]
                            else
                                Data.EMPTY

                        // This throws IllegalArgumentException if the stored id is not a valid
                        // UUID string.
                        val id: UUID = UUID.fromString(workInfoPojo.id)
                        // Copying the tags into a HashSet merges any duplicate tags.
                        val tags: HashSet<String> = HashSet(workInfoPojo.tags)

                        // An interval of 0 marks one-time work, which gets no periodicity info.
                        val periodicityInfo =
                            if (workInfoPojo.intervalDuration != 0L)
                                WorkInfo.PeriodicityInfo(
                                    workInfoPojo.intervalDuration,
                                    workInfoPojo.flexDuration
                                )
                            else
                                null

                        // Only enqueued work gets a computed next run time. For example, a RUNNING
                        // or SUCCEEDED row gets Long.MAX_VALUE.
                        val nextScheduleTime =
                            if (workInfoPojo.state == WorkInfo.State.ENQUEUED)
                                // The first flag is true only for enqueued work that has already
                                // run: runAttemptCount 2 gives true, 0 gives false. The seventh
                                // flag repeats the periodic test used above.
                                WorkSpec.calculateNextRunTime(
                                    workInfoPojo.state == WorkInfo.State.ENQUEUED && workInfoPojo.runAttemptCount > 0,
                                    workInfoPojo.runAttemptCount,
                                    workInfoPojo.backoffPolicy,
                                    workInfoPojo.backoffDelayDuration,
                                    workInfoPojo.lastEnqueueTime,
                                    workInfoPojo.periodCount,
                                    workInfoPojo.intervalDuration != 0L,
                                    workInfoPojo.initialDelay,
                                    workInfoPojo.flexDuration,
                                    workInfoPojo.intervalDuration,
                                    workInfoPojo.nextScheduleTimeOverride
                                )
                            else
                                Long.MAX_VALUE

                        WorkInfo(
                            id,
                            workInfoPojo.state,
                            tags,
                            workInfoPojo.output,
                            progress,
                            workInfoPojo.runAttemptCount,
                            workInfoPojo.generation,
                            workInfoPojo.constraints,
                            workInfoPojo.initialDelay,
                            periodicityInfo,
                            nextScheduleTime,
                            workInfoPojo.stopReason
                        )
                    }
                )
            }
            17 -> {
                // Null values are dropped, so downstream only ever sees non-null values of this
                // kind.
                if (value != null) downstream.emit(value)
            }
            20 -> downstream.emit(value as Result<*>)
            // The target type is non-null Boolean, so a null value throws here.
            23 -> downstream.emit(value as Boolean)
            24 -> {
                // The cast only checks that the value is a Boolean. The value itself is discarded,
                // and downstream gets one Unit per value.
                value as Boolean
                downstream.emit(Unit)
            }
            25 -> downstream.emit(value as String?)
            26 -> downstream.emit(value as Long?)
            // A null value becomes false here, while kind 28 turns null into true. Any kind not
            // listed falls to the last branch, which also maps null to false.
            27 -> downstream.emit((value as Boolean?) ?: false)
            28 -> downstream.emit((value as Boolean?) ?: true)
            else -> downstream.emit((value as Boolean?) ?: false)
        }
    }
}
