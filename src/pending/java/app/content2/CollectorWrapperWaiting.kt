/*
 * Supplies the conversions for caseIndex values 0 to 18, for any other index, and for
 * emitAfterDelay. Each casts the incoming value to the shape its case expects and emits a single
 * converted value to delegate, unless a check or conversion throws. Absent entities and empty
 * lists usually become an Empty error result via UiUtils.toErrorResult, while present data is
 * wrapped in Success, and several cases forward a Result untouched. Cases 10 and 11 turn
 * WorkManager WorkInfo lists into download states keyed by request id. Cases 16 and 17 turn
 * network-type exceptions raised while converting local rows into an HTTP error result.
 */
package app.content2

// Kinds of app.content2.CollectorWrapper moved aside unchanged (s14): kinds 19 and 20 (the
// favourite look) are in; the others and emitAfterDelay name classes the build lacks, e.g.
// `settings.DebugItem`, `labels.EnforcedLabels`, `ui.common.UiUtils`.

// CollectorWrapper: the imports of the moved pieces
import androidx.work.WorkInfo
import app.collection3.LocalComic
import app.collection3.LocalEdition
import colors.ColorValue
import comic.ComicProgress
import ui.common.UiUtils
import app.customization.CustomizationEntity
import download.state.Downloaded
import download.state.Failed
import downloads.Loading as DownloadLoading
import app.edition.EditionProgress
import labels.EnforcedLabels
import mapping.toEdition
import app.comic.model.ComicInfo
import app.comic.model.DisplayMode
import model.EditionInfo
import nl.garnolin.donaldduck.domain.background.BackgroundItem
import nl.garnolin.donaldduck.presentation.R
import reader.ClickArea
import app.privovan.result.Empty
import app.privovan.result.Failure
import app.privovan.result.HttpErrorType
import result.Loading
import app.privovan.result.OfflineErrorType
import settings.ClickAreasItemType
import settings.DebugItem
import settings.HeaderSettingsItem
import settings.SelectableDebugItem
import app.edition3.EditionWithComics
import app.tags2.TagEntity
import ui.text.LiteralText
import ui.text.StringResource
import app.util3.Converters
import app.util3.MapConverter
import app.util3.TagMapper
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLHandshakeException

// CollectorWrapper.emitAfterDelay:
    suspend fun emitAfterDelay(value: Result<ComicProgress>) {
        // Maps a successful ComicProgress to its progress value through UiUtils.mapResult. Case 0
        // and case 4 both end up with this conversion.
        delegate.emit(UiUtils.mapResult(value) { comicProgress ->
            comicProgress.progress
        })
    }

// CollectorWrapper.emit, kinds 0-18:
            0 -> {
                delegate.emit(UiUtils.mapResult(value as Result<ComicProgress>) { comicProgress ->
                    comicProgress.progress
                })
            }
            1 -> {
                // Keeps only totalProgress from the EditionProgress inside the Result.
                delegate.emit(UiUtils.mapResult(value as Result<EditionProgress>) { editionProgress ->
                    editionProgress.totalProgress
                })
            }
            2 -> {
                // A null entity takes the elvis branch and emits an offline error result. A
                // non-null one never does, because the let block ends in emit, which returns Unit
                // rather than null.
                val customizationEntity = value as CustomizationEntity?
                customizationEntity?.let {
                    // Both checks throw IllegalArgumentException out of emit for a null or blank
                    // id or image URL. Such an entity therefore ends the collection with an
                    // exception instead of emitting an error result.
                    require(!customizationEntity.backgroundId.isNullOrBlank())
                    require(!customizationEntity.imageUrl.isNullOrBlank())
                    // dominantColor is parsed as a decimal Int: the text NULL, a non-numeric
                    // string or null all give null, while for example "12" becomes
                    // ColorValue(12).toArgb(). The five accent and neutral fields each go through
                    // MapConverter.toMap.
                    delegate.emit(
                        Success(
                            BackgroundItem(
                                id = customizationEntity.backgroundId,
                                name = customizationEntity.name,
                                imgUrl = customizationEntity.imageUrl,
                                dominantColor = customizationEntity.dominantColor
                                    ?.takeUnless { it == "NULL" }
                                    ?.toIntOrNull()
                                    ?.let { colorInt -> ColorValue(colorInt).toArgb() },
                                primaryAccents = MapConverter.toMap(customizationEntity.primaryAccents),
                                secondaryAccents = MapConverter.toMap(customizationEntity.secondaryAccents),
                                tertiaryAccents = MapConverter.toMap(customizationEntity.tertiaryAccents),
                                primaryNeutrals = MapConverter.toMap(customizationEntity.primaryNeutrals),
                                secondaryNeutrals = MapConverter.toMap(customizationEntity.secondaryNeutrals)
                            )
                        )
                    )
                } ?: delegate.emit(UiUtils.toErrorResult(OfflineErrorType(null)))
            }
            3 -> {
                // Forwarded as is; the cast checks only that value is a Result.
                val result = value as Result<Int?>
                delegate.emit(result)
            }
            4 -> {
                val result = value as Result<ComicProgress>
                // Same conversion as case 0, routed through emitAfterDelay.
                emitAfterDelay(result)
            }
            5 -> {
                // Null emits an Empty error result instead of Success; a present entity is mapped
                // with TagMapper.toTag.
                val editionId = value as TagEntity?
                delegate.emit(editionId?.let { Success(TagMapper.toTag(editionId)) }
                    ?: UiUtils.toErrorResult(Empty))
            }
            6 -> {
                // An empty list becomes an Empty error result, so collectors never receive a
                // Success with no tags. Case 7 repeats this conversion.
                val tagEntityList = value as List<TagEntity>
                delegate.emit(
                    if (tagEntityList.isEmpty()) UiUtils.toErrorResult(Empty)
                    else Success(tagEntityList.map { tagEntity -> TagMapper.toTag(tagEntity) })
                )
            }
            7 -> {
                val tagEntityList = value as List<TagEntity>
                delegate.emit(
                    if (tagEntityList.isEmpty()) UiUtils.toErrorResult(Empty)
                    else Success(tagEntityList.map { tagEntity -> TagMapper.toTag(tagEntity) })
                )
            }
            8 -> {
                // Cases 8, 9 and 12 forward any Result unchanged.
                delegate.emit(value as Result<*>)
            }
            9 -> {
                delegate.emit(value as Result<*>)
            }
            10 -> {
                // Each WorkInfo becomes one download state, in the same order, with the id read
                // from its output data under DOWNLOAD_REQUEST_ID. A missing key still yields a
                // state, with a blank id.
                val dto = value as List<WorkInfo>
                delegate.emit(dto.map { workInfo ->
                    val requestId = workInfo.outputData.getString("DOWNLOAD_REQUEST_ID") ?: ""
                    // SUCCEEDED maps to Downloaded, and BLOCKED is grouped with FAILED and
                    // CANCELLED as Failed, so only ENQUEUED and RUNNING reach the loading state.
                    // Case 11 repeats this mapping.
                    when (workInfo.state) {
                        WorkInfo.State.SUCCEEDED -> Downloaded(requestId)
                        WorkInfo.State.FAILED, WorkInfo.State.BLOCKED, WorkInfo.State.CANCELLED -> Failed(requestId)
                        else -> DownloadLoading(requestId)
                    }
                })
            }
            11 -> {
                val dto = value as List<WorkInfo>
                delegate.emit(dto.map { workInfo ->
                    val requestId = workInfo.outputData.getString("DOWNLOAD_REQUEST_ID") ?: ""
                    when (workInfo.state) {
                        WorkInfo.State.SUCCEEDED -> Downloaded(requestId)
                        WorkInfo.State.FAILED, WorkInfo.State.BLOCKED, WorkInfo.State.CANCELLED -> Failed(requestId)
                        else -> DownloadLoading(requestId)
                    }
                })
            }
            12 -> {
                delegate.emit(value as Result<*>)
            }
            13 -> {
                // Unlike cases 6, 7, 16 and 17, any list, including an empty one, is wrapped in
                // Success without a check on its element type.
                val editions = value as List<*>
                delegate.emit(
                    Success(
                        editions
                    )
                )
            }
            14 -> {
                // Emits a plain two-item list rather than a Result: a Reader header followed by a
                // click-area item whose shown value is the label of the incoming ClickArea.
                delegate.emit(
                    listOf<DebugItem>(
                        HeaderSettingsItem(
                            headerRes = LiteralText("Reader"),
                            icon = R.drawable.ic_reading,
                        ),
                        SelectableDebugItem(
                            itemRes = StringResource(R.string.click_areas_popup_title),
                            icon = R.drawable.ic_touch,
                            type = ClickAreasItemType.CLICK_AREA,
                            value = LiteralText((value as ClickArea).label),
                        )
                    )
                )
            }
            15 -> {
                // The EnforcedLabels in the Result is reduced to its labels through
                // UiUtils.mapCollectionSuspending.
                delegate.emit(UiUtils.mapCollectionSuspending(value as Result<EnforcedLabels>) { enforcedLabels ->
                    enforcedLabels.labels
                })
            }
            16 -> {
                // runCatching captures failures from both the cast and the conversion. Only
                // UnknownHostException, TimeoutException, SSLHandshakeException and
                // SocketTimeoutException become an HttpErrorType(null, 3) error result; every
                // other throwable is rethrown out of emit.
                delegate.emit(runCatching {
                    val localComics = (value as List<LocalComic>).map { localComic ->
                        Converters.toComic(
                            localComic.comicData,
                            localComic.downloadState,
                        )
                    }

                    // An empty result set emits an Empty error rather than an empty Success.
                    if (localComics.isEmpty()) UiUtils.toErrorResult(Empty)
                    else Success(localComics)
                }.getOrElse { localDbException ->
                    when (localDbException) {
                        is UnknownHostException, is TimeoutException, is SSLHandshakeException, is SocketTimeoutException -> {
                            UiUtils.toErrorResult(HttpErrorType(null, 3))
                        }
                        else -> throw localDbException
                    }
                })
            }
            17 -> {
                delegate.emit(runCatching {
                    // Same error handling as case 16, applied to editions converted with toEdition
                    // and each row's download state.
                    val localEditions = (value as List<LocalEdition>).map { localEdition ->
                        localEdition.editionData.toEdition(
                            localEdition.downloadState,
                        )
                    }
                    if (localEditions.isEmpty()) UiUtils.toErrorResult(Empty)
                    else Success(localEditions)
                }.getOrElse { localDbException ->
                    when (localDbException) {
                        is UnknownHostException, is TimeoutException, is SSLHandshakeException, is SocketTimeoutException -> {
                            UiUtils.toErrorResult(HttpErrorType(null, 3))
                        }
                        else -> throw localDbException
                    }
                })
            }
            18 -> {
                // A null value is forwarded as null itself, not as an error result. Otherwise the
                // edition and each of its comics are copied field by field, with interactive true
                // giving DisplayMode.BOTH and false giving NONE. Each page is built from its
                // panels by Converters.toPage, and the cover is built with an empty panel list.
                // The last EditionInfo argument is passed as null.
                delegate.emit((value as EditionWithComics?)?.let {
                    EditionInfo(
                        id = it.edition.editionId,
                        imgUrl = it.edition.thumbnailUrl,
                        totalSizeBytes = it.edition.totalMediaSize,
                        title = it.edition.title,
                        subtitle = it.edition.subtitle,
                        description = it.edition.description,
                        displayMode = if (it.edition.interactive) DisplayMode.BOTH else DisplayMode.NONE,
                        comics = it.comics.map { localComicInfo ->
                            ComicInfo(
                                id = localComicInfo.comicInfo.id,
                                imgUrl = localComicInfo.comicInfo.thumbnailUrl,
                                totalSizeBytes = localComicInfo.comicInfo.totalMediaSize,
                                title = localComicInfo.comicInfo.title,
                                subtitle = localComicInfo.comicInfo.subtitle,
                                description = localComicInfo.comicInfo.description,
                                displayMode = if (localComicInfo.comicInfo.interactive) DisplayMode.BOTH else DisplayMode.NONE,
                                pages = localComicInfo.pages.map { pageWithPanels ->
                                    Converters.toPage(
                                        pageWithPanels.page,
                                        pageWithPanels.panels
                                    )
                                }
                            )
                        },
                        cover = Converters.toPage(it.edition.cover, emptyList()),
                        null
                    )
                })
            }

// CollectorWrapper.emit, the else:
            else -> {
                // Fallback for any other index. A Success carrying EditionProgress emits its
                // totalProgress, one carrying ComicProgress emits its progress, and any other
                // payload emits Success(0). A Failure becomes an error result of its type, and
                // every other Result becomes a fresh Loading().
                delegate.emit(
                    when (val result = value as Result<*>) {
                        is Success -> when (val safeData = result.value) {
                            is EditionProgress -> Success(safeData.totalProgress)
                            is ComicProgress -> Success(safeData.progress)
                            else -> Success(0)
                        }

                        is Failure -> UiUtils.toErrorResult(result.type)
                        else -> Loading()
                    }
                )
            }
