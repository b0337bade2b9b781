// TransformCollector.emit: kinds 0, 2, 3, 9, 10, 11, 12, 13, 15, 16, 18, 19, 21 and 22, moved here unchanged:
// they name classes held nowhere or waiting (app.database.LocalRecord, ui.common.UiUtils' error
// and collection mappers, app.coroutine.tasks.ResponseMapper as a class, app.util3.Converters,
// app.comic.model.ComicInfo, convert.PageConverters, app.db.ComicInfoWithPagesAndPanels's fields,
// achievements.mapping.AchievementMapper.fromCacheEntities, panel.ClickArea,
// app.dispatch4.UnlockableMetadata, readprogress.ReadProgressActive/Idle, app.readingprogress.ReadingProgressEntity, app.customization.CustomizationEntity, app.feed.model.DiscoverRow
// and ImageItem, app.constraints.ConstraintsNotMet, response.Outcome). Until they come back these
// kinds are answered by the default branch, as an unknown kind is. (Imports: readprogress.ReadProgressActive, readprogress.ReadProgressIdle, achievements.mapping.AchievementMapper, app.comic.model.ComicInfo, app.comic.model.DisplayMode, app.constraints.ConstraintsNotMet, app.util3.Converters, convert.PageConverters, app.customization.CustomizationEntity, app.db.ComicInfoWithPagesAndPanels, app.db.PageWithPanels, app.feed.model.DiscoverRow, app.feed.model.ImageItem, app.coroutine.tasks.ResponseMapper, nl.garnolin.donaldduck.domain.apptheme.AppTheme, panel.ClickArea, app.readingprogress.ReadingProgressEntity, response.Outcome, app.privovan.result.Empty, app.privovan.result.Failure, app.privovan.result.Loading, app.dispatch4.UnlockableMetadata, ui.common.UiUtils, kotlin.NoWhenBranchMatchedException)

// kind 0
            0 -> {
                // A missing record becomes an error result built from Empty; any record at all
                // maps to Success(Unit).
                if ((value as LocalRecord?) != null) downstream.emit(Success(Unit))
                else downstream.emit(UiUtils.toErrorResult(Empty))
            }

// kind 2
            // A Result that is neither Success nor Failure, such as Loading, emits nothing.
            2 -> {
                val result = value as Result<*>
                if (result is Success) {
                    downstream.emit(Converters.toPalette(result))
                } else if (result is Failure) {
                    downstream.emit(null)
                }
            }

// kind 3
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

// kind 9
            // An empty list is reported as an error rather than as a successful empty list.
            9 -> {
                val list = value as List<*>
                if (list.isEmpty()) {
                    downstream.emit(UiUtils.toErrorResult(Empty))
                } else {
                    downstream.emit(Success(AchievementMapper.fromCacheEntities(list)))
                }
            }

// kind 10
            // Null falls back to NONE, but a name matching no ClickArea constant throws
            // IllegalArgumentException.
            10 -> downstream.emit(
                (value as String?)?.let { ClickArea.valueOf(it) } ?: ClickArea.NONE
            )

// kind 11
            11 -> downstream.emit(
                UiUtils.mapCollectionSuspending(value as Result<*>, ResponseMapper(2, null, 9))
            )

// kind 12
            12 -> downstream.emit(
                Success((value as Array<UnlockableMetadata>).toList())
            )

// kind 13
            13 -> downstream.emit(
                UiUtils.mapCollectionSuspending(value as Result<*>, ResponseMapper(2, null, 10))
            )

// kind 18
            // A null entity or null theme gives an error result; an unknown theme name throws
            // IllegalArgumentException.
            18 -> {
                val theme = (value as CustomizationEntity?)?.theme
                downstream.emit(
                    if (theme == null) UiUtils.toErrorResult(Empty)
                    else Success(AppTheme.valueOf(theme))
                )
            }

// kind 19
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

// kind 21
            21 -> {
                // Every value other than ConstraintsNotMet is dropped.
                if (value is ConstraintsNotMet) {
                    downstream.emit(value)
                }
            }

// kind 22
            // A null outcome throws NoWhenBranchMatchedException rather than being passed on.
            22 -> {
                val outcome = value as Outcome?
                if (outcome !is Outcome) throw NoWhenBranchMatchedException()
                downstream.emit(outcome.value as Boolean)
            }

// kind 15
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

// kind 16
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

// kinds 4, 5 and 7, the first-commit lines (TransformCollector.emit holds a written form of them
// over ResultUtilsHolder.mapSuccess and the filter item mappers): they need ui.common.UiUtils
// (waiting) and app.coroutine.tasks.ResponseMapper as a class (held nowhere).
            4 -> downstream.emit(
                UiUtils.mapResult(value as Result<*>, ResponseMapper(2, null, 2))
            )
            5 -> downstream.emit(
                UiUtils.mapResult(value as Result<*>, ResponseMapper(2, null, 3))
            )
            7 -> downstream.emit(
                UiUtils.mapResult(value as Result<*>, ResponseMapper(2, null, 4))
            )
