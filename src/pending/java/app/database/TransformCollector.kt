package app.database

import achievements.mapping.AchievementMapper
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import app.comic.model.ComicInfo
import app.comic.model.DisplayMode
import app.constraints.ConstraintsNotMet
import app.util3.Converters
import convert.PageConverters
import app.customization.CustomizationEntity
import app.db.ComicInfoWithPagesAndPanels
import app.db.PageWithPanels
import app.feed.model.DiscoverRow
import app.feed.model.ImageItem
import kotlinx.coroutines.flow.FlowCollector
import app.coroutine.tasks.ResponseMapper
import nl.garnolin.donaldduck.domain.apptheme.AppTheme
import panel.ClickArea
import app.readingprogress.ReadingProgressEntity
import readprogress.ReadProgressActive
import readprogress.ReadProgressIdle
import response.Outcome
import app.privovan.result.Empty
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import app.dispatch4.UnlockableMetadata
import ui.common.UiUtils
import java.util.UUID
import kotlin.NoWhenBranchMatchedException

// Transforms each collected value according to [kind] and passes the result on to [downstream].
class TransformCollector(
    val downstream: FlowCollector<Any?>,
    val kind: Int
) : FlowCollector<Any?> {
    /**
     * Each branch casts value to the type its kind expects, so a value of any other type throws
     * ClassCastException instead of being skipped.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A missing record becomes an error result built from Empty; any record at all
                // maps to Success(Unit).
                if ((value as LocalRecord?) != null) downstream.emit(Success(Unit))
                else downstream.emit(UiUtils.toErrorResult(Empty))
            }
            1 -> downstream.emit(value as Result<*>)
            // A Result that is neither Success nor Failure, such as Loading, emits nothing.
            2 -> {
                val result = value as Result<*>
                if (result is Success) {
                    downstream.emit(Converters.toPalette(result))
                } else if (result is Failure) {
                    downstream.emit(null)
                }
            }
            3 -> {
                val it = value as ComicInfoWithPagesAndPanels?
                val result = if (it != null) {
                    ComicInfo(
                        it.comicInfo.id,
                        it.comicInfo.title,
                        it.comicInfo.number,
                        it.comicInfo.subtitle,
                        it.comicInfo.imageUrl,
                        it.comicInfo.thumbnailUrl,
                        if (it.comicInfo.bothSides) DisplayMode.BOTH else DisplayMode.NONE,
                        it.pages.map { pageEntity: PageWithPanels ->
                            PageConverters.toPage(pageEntity.page, pageEntity.panels)
                        }
                    )
                } else {
                    null
                }
                downstream.emit(result)
            }
            4 -> downstream.emit(
                UiUtils.mapResult(value as Result<*>, ResponseMapper(2, null, 2))
            )
            5 -> downstream.emit(
                UiUtils.mapResult(value as Result<*>, ResponseMapper(2, null, 3))
            )
            6 -> downstream.emit(value as Result<*>)
            7 -> downstream.emit(
                UiUtils.mapResult(value as Result<*>, ResponseMapper(2, null, 4))
            )
            8 -> downstream.emit(value as Result<*>)
            // An empty list is reported as an error rather than as a successful empty list.
            9 -> {
                val list = value as List<*>
                if (list.isEmpty()) {
                    downstream.emit(UiUtils.toErrorResult(Empty))
                } else {
                    downstream.emit(Success(AchievementMapper.fromCacheEntities(list)))
                }
            }
            // Null falls back to NONE, but a name matching no ClickArea constant throws
            // IllegalArgumentException.
            10 -> downstream.emit(
                (value as String?)?.let { ClickArea.valueOf(it) } ?: ClickArea.NONE
            )
            11 -> downstream.emit(
                UiUtils.mapCollectionSuspending(value as Result<*>, ResponseMapper(2, null, 9))
            )
            12 -> downstream.emit(
                Success((value as Array<UnlockableMetadata>).toList())
            )
            13 -> downstream.emit(
                UiUtils.mapCollectionSuspending(value as Result<*>, ResponseMapper(2, null, 10))
            )
            14 -> {
                val list = value as List<WorkSpec.WorkInfoPojo>
                downstream.emit(
                    list.map { workInfoPojo ->
                        val progress: Data =
                            if (workInfoPojo.progress.isNotEmpty())
                                // Only the first progress entry is kept; with none, progress is
                                // Data.EMPTY.
                                workInfoPojo.progress[0]
                            else
                                Data.EMPTY

                        // A malformed id throws IllegalArgumentException here and fails the whole
                        // list.
                        val id: UUID = UUID.fromString(workInfoPojo.id)
                        val tags: HashSet<String> = HashSet(workInfoPojo.tags)

                        // An interval of 0 marks one-time work, which carries no periodicity info.
                        val periodicityInfo =
                            if (workInfoPojo.intervalDuration != 0L)
                                WorkInfo.PeriodicityInfo(
                                    workInfoPojo.intervalDuration,
                                    workInfoPojo.flexDuration
                                )
                            else
                                null

                        // Only enqueued work gets a real next run time; every other state reports
                        // Long.MAX_VALUE. The first argument is true only when the work was
                        // already attempted, e.g. runAttemptCount 2 counts as a retry while 0 does
                        // not.
                        val nextScheduleTime =
                            if (workInfoPojo.state == WorkInfo.State.ENQUEUED)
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
            // An empty list counts as idle; a single enqueued or running entry makes it active.
            15 -> {
                val workInfos = value as List<WorkInfo>
                downstream.emit(
                    if (workInfos.any { workInfo: WorkInfo ->
                            workInfo.state == WorkInfo.State.ENQUEUED ||
                                workInfo.state == WorkInfo.State.RUNNING
                        }
                    ) {
                        ReadProgressActive
                    } else {
                        ReadProgressIdle
                    }
                )
            }
            // A null list gives a successful empty map, not an error. Duplicate keys keep the
            // progress of the last entity.
            16 -> {
                val items = value as List<ReadingProgressEntity>?
                downstream.emit(
                    if (items != null) {
                        Success(
                            items.associateBy(
                                { readingProgressEntity -> readingProgressEntity.key },
                                { readingProgressEntity -> readingProgressEntity.progress }
                            )
                        )
                    } else {
                        Success(emptyMap<String, Float>())
                    }
                )
            }
            // Null values are dropped instead of emitted.
            17 -> {
                if (value != null) downstream.emit(value)
            }
            // A null entity or null theme gives an error result; an unknown theme name throws
            // IllegalArgumentException.
            18 -> {
                val theme = (value as CustomizationEntity?)?.theme
                downstream.emit(
                    if (theme == null) UiUtils.toErrorResult(Empty)
                    else Success(AppTheme.valueOf(theme))
                )
            }
            // An empty row list or an empty first row throws NoSuchElementException, and a first
            // item that is not an ImageItem throws ClassCastException. Any Result other than
            // Success, Failure or Loading throws NoWhenBranchMatchedException.
            19 -> {
                val result = value as Result<*>
                if (result is Success) {
                    val discoverRow = (result.data as List<DiscoverRow>).first()
                    val imageItem = discoverRow.items.first() as ImageItem
                    downstream.emit(Success(imageItem))
                } else if (result is Failure || result is Loading) {
                    downstream.emit(result)
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            20 -> downstream.emit(value as Result<*>)
            21 -> {
                // Every value other than ConstraintsNotMet is dropped.
                if (value is ConstraintsNotMet) {
                    downstream.emit(value)
                }
            }
            // A null outcome throws NoWhenBranchMatchedException rather than being passed on.
            22 -> {
                val outcome = value as Outcome?
                if (outcome !is Outcome) throw NoWhenBranchMatchedException()
                downstream.emit(outcome.value as Boolean)
            }
            23 -> downstream.emit(value as Boolean)
            // The cast only checks that value is a Boolean; true and false both emit Unit.
            24 -> {
                value as Boolean
                downstream.emit(Unit)
            }
            25 -> downstream.emit(value as String?)
            26 -> downstream.emit(value as Long?)
            27 -> downstream.emit((value as Boolean?) ?: false)
            // Unlike kind 27 and the default branch, null here falls back to true.
            28 -> downstream.emit((value as Boolean?) ?: true)
            else -> downstream.emit((value as Boolean?) ?: false)
        }
    }
}
