// LambdaDispatcher (app/homepage/LambdaDispatcher.kt): every kind but 0, 1 (the homepage carousel's
// title bar and a poll's answer: the adapter's HomepageItemHandler, back with its secondary
// constructor), 3, 4, 6 (DuckTextInput's attributes), 7-9, 11 and 17, and the default, moved aside
// unchanged; they name classes that wait or are held nowhere (the birthday helper's poll and ClaimInfo's
// nested answer states, DebugFragment's old view model, `PostObjectivesWithAnswersRelation`, the
// selection sheet's and ZenmeLinState's types, Compose internals under shortened names). Until each comes back, its
// kind throws. The file's imports (unchanged):
import android.content.Context
import android.content.res.TypedArray
import android.os.Parcel
import androidx.core.view.isVisible
import app.privovan.result.Loading
import app.privovan.result.Result
import app.comic.EditionCover
import app.consent.CookieExtra
import app.cookies.CookieListContent
import app.debug.DebugPopup
import app.debug.DebugPopupBase
import app.edition.ui.ItemAtIndex
import app.edition3.EditionInfo
import app.edition3.EditionRelationLoader
import app.edition3.EditionWithComics
import app.feed.model.ClaimBase
import app.feed.model.ClaimInfo
import app.feed.model.GiveawayItem
import app.feed.model.PollItem
import app.feed.model.Unanswered
import app.filter.ZenmeLinState
import app.layout.LayerBlock
import app.layout.LayoutMeasurer
import app.poll.DuckPollAnswer
import app.poll.DuckPollAnswerType
import app.poll.LoadingNotSelected
import app.poll.LoadingSelected
import app.poll.ResultNotSelected
import app.poll.ResultSelected
import app.post2.PostAnswerEntity
import app.post2.PostClickAreaEntity
import app.post2.PostImageEntity
import app.post2.PostObjectivesEntity
import app.post2.PostObjectivesWithAnswersRelation
import app.post2.RepositoryCaches
import app.prefs.DataStorePreferences
import app.selection.Choice
import app.selection.Option
import app.selection.Selection
import app.selection.SelectionState
import app.settings.PreferenceKeys
import app.sheet.SheetCallback
import app.tags.follow.Dropdown
import app.ui.ActionType
import app.ui.input.ClearButtonWatcher
import app.ui.input.InputSanitizeFilter
import app.ui.resolveAttributeColor
import nl.garnolin.donaldduck.components.input.DuckTextInput
import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem
import nl.garnolin.donaldduck.presentation.profile.debug.main.DebugFragment
import nl.garnolin.donaldduck.style.R
import ui.text.LiteralText

// LambdaDispatcher.invoke, kind 2
            2 -> {
                // Kind 2 rebuilds a poll claim's answer states: target supplies the poll id to
                // match, and extra maps each answer's timestamp to its current DuckPollAnswerType.
                val birthdayNotificationHelper = target as BirthdayNotificationHelper
                val map = extra as Map<Long, DuckPollAnswerType>
                value as ClaimBase
                // Only a PollItem carrying the helper's poll id is copied; any other ClaimBase,
                // including a poll with a different id, yields null.
                if (value is PollItem && value.id == birthdayNotificationHelper.poll.id) {
                    value.copy(
                        answerOptions = value
                            .answerOptions
                            .map { answer ->
                                when (val type = map[answer.timestamp]) {
                                    // Each option is looked up by its timestamp. A missing entry
                                    // or an unlisted type becomes Unanswered, loading types keep
                                    // only timestamp and name, and result types also carry the
                                    // percentage. Example: a map holding a ResultSelected with
                                    // percentage 60 under timestamp 10, applied to options with
                                    // timestamps 10 and 20, gives ResultSelected(60, 10, name) and
                                    // Unanswered(20, name).
                                    null -> Unanswered(answer.timestamp, answer.name)
                                    is LoadingNotSelected -> ClaimInfo.LoadingNotSelected(answer.timestamp, answer.name)
                                    is LoadingSelected -> ClaimInfo.LoadingSelected(answer.timestamp, answer.name)
                                    is ResultNotSelected -> ClaimInfo.ResultNotSelected(type.percentage, answer.timestamp, answer.name)
                                    is ResultSelected -> ClaimInfo.ResultSelected(type.percentage, answer.timestamp, answer.name)
                                    else -> Unanswered(answer.timestamp, answer.name)
                                }
                            }
                    )
                } else null
            }

// LambdaDispatcher.invoke, kind 5
            5 -> {
                // Kind 5 stores a new text value for a debug popup's key in the debug fragment's
                // view model.
                val debugFragment = target as DebugFragment
                val debugPopup = extra as DebugPopupBase
                // extra is typed as DebugPopupBase but must actually be a DebugPopup to supply the
                // key. The value must be a String, which is wrapped as LiteralText before it is
                // stored.
                debugFragment.viewModel.updateValue((debugPopup as DebugPopup).key, LiteralText(value as String))
                Unit
            }

// LambdaDispatcher.invoke, kind 10
            10 -> {
                // Kind 10 passes the argument and the captured relation list to summaryCache and
                // returns its result unchanged, unlike kinds 7, 9 and 11, which return Unit.
                val repositoryCaches = target as RepositoryCaches
                val relations = extra as ArrayList<PostObjectivesWithAnswersRelation>
                (value as b9.a_2)
                    .let {
                        repositoryCaches
                            .summaryCache
                            .g0(it, relations)
                    }
            }

// LambdaDispatcher.invoke, kind 12
            12 -> {
                // Kind 12 needs a target that is both Loading and Result, since it is cast to
                // each; the items come from its Result side.
                val type = target as Loading
                val homeCardController = extra as CookieExtra
                val builder = value as j0.i_2
                val items = (type as Result)
                    .items()

                // The item count, an ItemAtIndex over the same list, and a CookieListContent
                // holding that list plus extra are handed to the builder together, so all three
                // refer to one list; the branch returns Unit.
                builder.M(
                    items.size,
                    ItemAtIndex(6, items),
                    r1.c_2(
                        CookieListContent(items, homeCardController, 2),
                        true,
                        -1117249557,
                    )
                )
                Unit
            }

// LambdaDispatcher.invoke, kind 13
            13 -> {
                // Kind 13 selects the filter item that matches a saved selection; a null selection
                // leaves the filter unchanged.
                val selection = target as String?
                val filterState = extra as ZenmeLinState
                value as List<ZenmeLinItem>
                selection?.also { s ->
                    value.firstOrNull {
                        // An item matches when its tags equal the selection exactly or its name
                        // equals it ignoring case. Example: the selection "Comics" matches an item
                        // named "comics". Only the first match is selected, and no match means no
                        // change.
                        it.tags == s || (it.name?.lowercase() == s.lowercase())
                    }
                        ?.also {
                            filterState
                                .selection
                                .select(it)
                        }
                }
                Unit
            }

// LambdaDispatcher.invoke, kind 14
            14 -> {
                // Kind 14 writes newValue under PreferenceKeys.KEY first and then hands the
                // preferences and value to persist, so persist sees the entry already written.
                val preferenceKeys = target as PreferenceKeys
                val newValue = extra as String
                val preferences = value as DataStorePreferences
                preferences.put(PreferenceKeys.KEY, newValue)
                preferenceKeys.persist(preferences, newValue)
                // Returns null rather than Unit.
                null
            }

// LambdaDispatcher.invoke, kind 15
            15 -> {
                // Kind 15 records the choice and sets loading to true before building the
                // SheetCallback it returns, so the state changes even if that callback never runs.
                val selectionState = target as SelectionState
                val choice = extra as Choice
                selectionState.choices.add(choice)
                selectionState.loading.setValue(true)
                SheetCallback(selectionState, choice, 3)
            }

// LambdaDispatcher.invoke, kind 16
            16 -> {
                // Kind 16 only builds a SheetCallback for the option and changes no state.
                val selection = target as Selection
                val option = extra as Option
                SheetCallback(selection, option, 4)
            }

// LambdaDispatcher.invoke, kind 18
            18 -> {
                // Kind 18 loads an edition by its id together with its comics, or returns null
                // when no result row is read.
                val editionId = target as String
                val relationLoader = extra as EditionRelationLoader
                val connection = value as b9.a_2
                val _stmt: b9.c_2 = connection.C0("SELECT * FROM editions WHERE id = ?")
                try {
                    var _argIndex = 1
                    // The edition id is bound as the query's only parameter, at index 1.
                    _stmt.D(_argIndex, editionId)
                    // Each column's index is looked up by name before any value is read, and
                    // getColumnIndexOrThrow throws if a column is absent.
                    val _cursorIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfThumbnailUrl: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "thumbnail_url")
                    val _cursorIndexOfTotalMediaSize: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "total_media_size")
                    val _cursorIndexOfTitle: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "title")
                    val _cursorIndexOfSubtitle: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "subtitle")
                    val _cursorIndexOfDescription: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "description")
                    val _cursorIndexOfTimestamp: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "timestamp")
                    val _cursorIndexOfInteractive: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "interactive")
                    val _cursorIndexOfCoverId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "cover_id")
                    val _cursorIndexOfCoverComicInfoId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "cover_comic_info_id")
                    val _cursorIndexOfCoverMediaPackageId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "cover_media_package_id")
                    val _cursorIndexOfCoverMediaPackageUrl: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "cover_media_package_url")
                    val _cursorIndexOfCoverImageFilePath: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "cover_image_file_path")
                    val _cursorIndexOfCoverIsEndNode: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "cover_is_end_node")
                    // In the first pass, every id read gets an empty list in this map, and the
                    // containsKey check stops a repeated id from replacing its list.
                    val _collectionComics: v.f_2<String, ArrayList<Any>> = v.f_2<String, ArrayList<Any>>(0)
                    while (_stmt.x0()) {
                        val _key: String = _stmt.d0(_cursorIndexOfId)
                        if (!_collectionComics.containsKey(_key)) {
                            _collectionComics.put(_key, ArrayList())
                        }
                    }
                    // reset comes between the loop that only gathers keys and the read that builds
                    // the result, so loadComics receives the connection and a map already keyed by
                    // every gathered id.
                    _stmt.reset()
                    relationLoader.loadComics(connection, _collectionComics)
                    // Only one result is built here, even if the first pass gathered several ids.
                    if(_stmt.x0()) {
                        val _result: EditionWithComics
                        val _tmpId: String
                        _tmpId = _stmt.d0(_cursorIndexOfId)
                        val _tmpThumbnailUrl: String
                        _tmpThumbnailUrl = _stmt.d0(_cursorIndexOfThumbnailUrl)
                        val _tmpTotalMediaSize: Int
                        // Integer columns are read as Long, and total_media_size is narrowed to
                        // Int.
                        _tmpTotalMediaSize = _stmt.getLong(_cursorIndexOfTotalMediaSize).toInt()
                        val _tmpTitle: String
                        _tmpTitle = _stmt.d0(_cursorIndexOfTitle)
                        val _tmpSubtitle: String
                        _tmpSubtitle = _stmt.d0(_cursorIndexOfSubtitle)
                        val _tmpDescription: String
                        _tmpDescription = _stmt.d0(_cursorIndexOfDescription)
                        val _tmpTimestamp: Long
                        _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
                        val _tmpInteractive: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_cursorIndexOfInteractive).toInt()
                        // Flags are stored as numbers, so any non-zero value is true: 1 gives true
                        // and 0 gives false. cover_is_end_node below follows the same rule.
                        _tmpInteractive = _tmp != 0
                        val _tmpParent: EditionInfo
                        val _tmpCoverId: String
                        _tmpCoverId = _stmt.d0(_cursorIndexOfCoverId)
                        val _tmpCoverComicInfoId: String
                        _tmpCoverComicInfoId = _stmt.d0(_cursorIndexOfCoverComicInfoId)
                        val _tmpCoverMediaPackageId: String
                        _tmpCoverMediaPackageId = _stmt.d0(_cursorIndexOfCoverMediaPackageId)
                        val _tmpCoverMediaPackageUrl: String
                        _tmpCoverMediaPackageUrl = _stmt.d0(_cursorIndexOfCoverMediaPackageUrl)
                        val _tmpCoverImageFilePath: String
                        _tmpCoverImageFilePath = _stmt.d0(_cursorIndexOfCoverImageFilePath)
                        val _tmpCoverIsEndNode: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_cursorIndexOfCoverIsEndNode).toInt()
                        _tmpCoverIsEndNode = _tmp_1 != 0
                        val _tmpCover: EditionCover
                        // The cover's six columns build an EditionCover, which is nested inside
                        // EditionInfo.
                        _tmpCover = EditionCover(
                            _tmpCoverId,
                            _tmpCoverComicInfoId,
                            _tmpCoverMediaPackageId,
                            _tmpCoverMediaPackageUrl,
                            _tmpCoverImageFilePath,
                            _tmpCoverIsEndNode,
                        )
                        // EditionInfo takes the edition's columns in its own order, with the cover
                        // placed between description and timestamp.
                        _tmpParent = EditionInfo(
                            _tmpId,
                            _tmpThumbnailUrl,
                            _tmpTotalMediaSize,
                            _tmpTitle,
                            _tmpSubtitle,
                            _tmpDescription,
                            _tmpCover,
                            _tmpTimestamp,
                            _tmpInteractive,
                        )
                        val _tmpComicsCollection: ArrayList<Any>
                        // getValue finds this id's list because the first pass put a key into the
                        // map for every id it read.
                        _tmpComicsCollection = _collectionComics.getValue(_stmt.d0(_cursorIndexOfId))
                        val collection = _tmpComicsCollection
                        // The result pairs the edition with the comics list that loadComics
                        // received in the map.
                        _result = EditionWithComics(_tmpParent, collection)
                        _result
                    } else {
                        null
                    }
                } finally {
                    // The statement is closed whether the result is built, null is returned, or a
                    // lookup throws.
                    _stmt.close()
                }
            }

// LambdaDispatcher.invoke, the default (`else ->`)
            else -> {
                // Any size not matched above reaches this branch, which casts target, extra and
                // value to the types it needs and returns Unit, instead of throwing AssertionError
                // as LambdaDispatcher.kt does.
                val placeable = target as s2.c1_2
                val layoutMeasurer = extra as LayoutMeasurer
                val scope = value as s2.b1_2
                s2.b1_2.m(scope, placeable, 0, 0, LayerBlock(layoutMeasurer, 0), 4)
                Unit
            }
