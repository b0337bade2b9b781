/*
 * Handles DispatchingCollector's kinds for several puzzle games, the reader, achievements, catalog
 * symbols and backgrounds. Each kind casts owner, payload and extra to what it needs, so the
 * values must be placed in the slots that kind expects. Loader kinds 1 and 21 cut a bitmap into
 * pieces and set up a game. They then collect the game's states with a new collector of kind 0 or
 * 20, so the outer emit suspends for as long as that flow runs. Every state mapper follows the
 * same order: on completion it marks the puzzle completed and sends an analytics event, then it
 * writes one UI state to viewModel.uiState.
 */
package app.args

// DispatchingCollector (app/args/DispatchingCollector.kt): its kinds but 11 and 13 (Compose's back
// progress and the undispatched emit, in the build), moved aside unchanged with the constructor taking
// an `app.common.PuzzleContent`, handleOutcome and the puzzles' state mappers: they name another
// version's view models, games and states held nowhere (see src/pending/README.md, app/args). Each
// goes back when what it names is in. The file's imports:
import android.graphics.Bitmap
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import app.achievements.Achievements
import app.achievementscache.AchievementsCache
import app.achievementsmapper.toAchievementsOverview
import app.achievementsoverview.AchievementsOverviewLoader
import app.backgrounds.BackgroundSwitcher
import app.cachewriter.storeResult
import app.caching.CachingSource
import app.caching.SymbolLookup
import app.caching.SymbolState
import app.catalog.CatalogEntry
import app.comicmapper.ComicMapper
import app.common.PuzzleContent
import app.common.minutesPart
import app.common.secondsPart
import app.content.Comic
import app.content.Edition
import app.content.ExtraContentType
import app.content.PuzzleArea
import app.content.ReaderItem
import app.di.differences.DifferencesViewModel
import app.differencesmodel.DifferencesPuzzle
import app.differencesstate.DifferencesCompleted
import app.differencesstate.DifferencesPlaying
import app.differencesstate.DifferencesState
import app.differencesui.DifferencesLoadingUiState
import app.differencesui.DifferencesPlayingUiState
import app.differencesui.DifferencesWonUiState
import app.editionmapper.EditionMapper
import app.enrich.ItemEnricher
import app.extras.ComicExtras
import app.evbevan.EvbevanViewModel
import app.gezegdenplaatmodel.EvbevanPuzzle
import app.gezegdenplaatstate.EvbevanCompleted
import app.gezegdenplaatstate.EvbevanPlaying
import app.gezegdenplaatstate.EvbevanRevealed
import app.gezegdenplaatstate.EvbevanState
import app.gezegdenplaatui.EvbevanLoadingUiState
import app.gezegdenplaatui.EvbevanPlayingUiState
import app.gezegdenplaatui.EvbevanRevealedUiState
import app.gezegdenplaatui.EvbevanWonUiState
import app.lookup.ResultSettings
import app.maze3.MazeViewModel
import app.mazemapper.toMarkerUi
import app.mazemapper.toRouteUi
import app.mazemodel.MazePuzzle
import app.mazestate.MazeCompleted
import app.mazestate.MazePlaying
import app.mazestate.MazeSelectingRoute
import app.mazestate.MazeShowingRoutes
import app.mazestate.MazeState
import app.mazeui.MazeLoadingUiState
import app.mazeui.MazePlayingUiState
import app.mazeui.MazeSelectingRouteUiState
import app.mazeui.MazeShowingRoutesUiState
import app.mazeui.MazeWonUiState
import app.notices.PreviewNotice
import app.notices.ResponseNotice
import app.notices.ServerErrorNotice
import app.notices.UnavailableNotice
import app.profilesync.ProfileResultHandler
import app.puzzlegame.PuzzleViewModel
import app.puzzlemapper.toTileRows
import app.puzzlemodel.PuzzleMetadata
import app.puzzlestate.PuzzleCompleted
import app.puzzlestate.PuzzleFinishing
import app.puzzlestate.PuzzleInitial
import app.puzzlestate.PuzzleIntro
import app.puzzlestate.PuzzleInvalid
import app.puzzlestate.PuzzlePlaying
import app.puzzlestate.PuzzlePreview
import app.puzzlestate.PuzzleState
import app.puzzlestate.PuzzleTile
import app.puzzleui.PuzzleErrorUiState
import app.puzzleui.PuzzleFinishingUiState
import app.puzzleui.PuzzleIntroUiState
import app.puzzleui.PuzzleLoadingUiState
import app.puzzleui.PuzzlePlayingUiState
import app.puzzleui.PuzzlePreviewUiState
import app.puzzleui.PuzzleWonUiState
import app.quiz.QuizViewModel
import app.quizmodel.QuizContent
import app.quizsettings.QuizSettings
import app.quizui.QuizErrorUiState
import app.quizui.QuizLoadingUiState
import app.readercontent.ReaderContent
import app.readerviewmodel.ComicExtrasViewModel
import app.readerviewmodel.ReaderViewModel
import app.readerviewmodel.StartPageCollector
import app.repository.ContentRepository
import app.result.ContentUnavailableError
import app.privovan.result.Failure
import app.result.Loading
import app.result.ResultBase
import app.privovan.result.Success
import app.result.UnknownError
import app.results.failureOf
import app.strookjesmodel.TelvenixPuzzle
import app.strookjesstate.TelvenixCompleted
import app.strookjesstate.TelvenixInitial
import app.strookjesstate.TelvenixPlaying
import app.strookjesstate.TelvenixState
import app.strookjesui.TelvenixErrorUiState
import app.strookjesui.TelvenixLoadingUiState
import app.strookjesui.TelvenixPlayingUiState
import app.strookjesui.TelvenixWonUiState
import app.support.isPaywalled
import app.support.mapInParallel
import app.targets.ResultTarget
import app.text.ArgbColor
import ui.text.ColorResource
import app.text.PluralsResource
import app.text.TextResource
import app.wordlist.WordItem
import app.wordfinder2.WordSearchViewModel
import app.wordsearchmodel.WordSearchPuzzle
import app.wordsearchstate.WordSearchCompleted
import app.wordsearchstate.WordSearchPlaying
import app.wordsearchstate.WordSearchRevealed
import app.wordsearchstate.WordSearchState
import app.wordsearchui.WordSearchCellUiState
import app.wordsearchui.WordSearchLoadingUiState
import app.wordsearchui.WordSearchPlayingUiState
import app.wordsearchui.WordSearchRevealedUiState
import app.wordsearchui.WordSearchWonUiState
import app.di.zoekplaat.ZoekplaatViewModel
import app.zoekplaatmodel.ZoekplaatPuzzle
import app.zoekplaatstate.ZoekplaatCompleted
import app.zoekplaatstate.ZoekplaatPlaying
import app.zoekplaatstate.ZoekplaatRevealed
import app.zoekplaatstate.ZoekplaatState
import app.zoekplaatui.ZoekplaatLoadingUiState
import app.zoekplaatui.ZoekplaatPlayingUiState
import app.zoekplaatui.ZoekplaatRevealedUiState
import app.zoekplaatui.ZoekplaatWonUiState
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.data.comic.ComicResponse
import nl.garnolin.donaldduck.data.edition.EditionResponse
import nl.garnolin.donaldduck.domain.background.BackgroundItem
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.R

// DispatchingCollector, constructor
    constructor(viewModel: ViewModel, profile: Parcelable, content: PuzzleContent, kind: Int) :
        this(viewModel, content, profile, kind)

// DispatchingCollector.emit, its kinds
            0 -> mapTelvenixState(value as TelvenixState)
            /**
             * Kind 1 starts a strip-ordering game once the profile has loaded. Owner is the view
             * model, payload the puzzle metadata and extra the source bitmap. Failure and Loading
             * only set the error or loading UI state; they cut nothing and start no game.
             */
            1 -> {
                val result = value as ResultBase
                val puzzle = payload as TelvenixPuzzle
                val viewModel = owner as TelvenixViewModel
                val uiState = viewModel.uiState
                when (result) {
                    is Success -> {
                        val profile = result.data as Profile
                        val postId = viewModel.postId
                        val bitmap = extra as Bitmap
                        // Cut the image into eight horizontal strips
                        val strips = ArrayList<Bitmap>()
                        val width = bitmap.width
                        // Integer division drops any remainder, and every strip spans the full
                        // width. For example, an 803-pixel-high image gives eight 100-pixel
                        // strips, and its bottom 3 rows appear in no strip. An image under 8
                        // pixels high gives a height of 0, which Bitmap.createBitmap rejects with
                        // IllegalArgumentException.
                        val stripHeight = bitmap.height / 8
                        for (index in 0 until 8) {
                            strips.add(Bitmap.createBitmap(bitmap, 0, index * stripHeight, width, stripHeight))
                        }
                        val solvedMode = viewModel.solvedMode
                        val game = viewModel.game
                        game.postId = postId
                        game.solvedMode = solvedMode
                        game.metadata = puzzle
                        // Each game field is set before anything is published, so a reload starts
                        // from zero elapsed time and the initial state rather than from values
                        // left by an earlier game.
                        game.elapsedMillis = 0L
                        // The same initial state object is stored on the game and then published
                        // below, so both places start out agreeing.
                        val initialState = TelvenixInitial
                        game.state = initialState
                        game.strips = strips
                        // In solved mode the order starts one swap away from solved. Otherwise the
                        // strips are shuffled at random, which can by chance return the solved
                        // order itself.
                        game.order = if (solvedMode) {
                            // Solved order with only the last two strips swapped
                            val last = strips.size - 1
                            // With eight strips this swaps indices 6 and 7, giving the order 0, 1,
                            // 2, 3, 4, 5, 7, 6.
                            val secondToLast = strips.size - 2
                            // A copy is swapped, so the list stored in game.strips keeps the
                            // solved order while game.order holds the swapped one.
                            val order = strips.toMutableList()
                            val lastStrip = order[last]
                            order[last] = order[secondToLast]
                            order[secondToLast] = lastStrip
                            order
                        } else {
                            strips.shuffled()
                        }
                        // The state is published first, then the timer is started, then
                        // game.states is collected. The collect call suspends this emit until that
                        // flow ends, so later results for this collector wait behind it.
                        game.publish(initialState)
                        game.startTimer()
                        // The kind 0 collector gets the view model as owner, the puzzle as payload
                        // and the profile as extra, which are the slots mapTelvenixState reads.
                        game.states.collect(DispatchingCollector(viewModel, puzzle, profile, 0))
                    }
                    is Failure -> uiState.value = TelvenixErrorUiState(result.error)
                    is Loading -> uiState.value = TelvenixLoadingUiState
                }
            }
            /**
             * Kind 2 turns response notices into a reader result for a comic. Owner is the
             * downstream collector, and payload is the repository whose mapper converts the comic
             * response held in extra. A server error wins over unavailable, which wins over
             * success. So a list holding both a server error and a preview notice yields the
             * failure, and an empty list yields a success that is not a preview.
             */
            2 -> {
                val downstream = owner as FlowCollector<Any?>
                val notices = value as List<ResponseNotice>
                val hasServerError = notices.any { it is ServerErrorNotice }
                val isUnavailable = notices.any { it is UnavailableNotice }
                // The preview notice only sets a flag on the success; it never turns the result
                // into a failure.
                val isPreview = notices.any { it is PreviewNotice }
                val result = if (hasServerError) {
                    failureOf(UnknownError("3688a0fa"))
                } else if (isUnavailable) {
                    failureOf(ContentUnavailableError())
                } else {
                    // The comic response is mapped only on this branch, so a failure result never
                    // calls the mapper.
                    val comic = ((payload as ContentRepository).mapper as ComicMapper).toComic(extra as ComicResponse)
                    Success(ReaderContent(isPreview, comic))
                }
                downstream.emit(result)
            }
            /**
             * Kind 3 passes every result, Loading included, to the profile result handler, with an
             * empty map as the third argument.
             */
            3 -> (owner as ProfileResultHandler).handle(
                payload as ResultTarget,
                extra as ResultSettings,
                emptyMap(),
                value as ResultBase
            )
            /**
             * Kinds 4, 7 and 9 all go through handleOutcome, which switches on kind again to pick
             * its branch.
             */
            4 -> handleOutcome(value as ResultBase)
            /**
             * Kind 5 works out what extra content an item has from the loaded extras, stores that
             * on a copy of the item and launches showExtras. Owner is the extras view model,
             * payload the item and extra the item id.
             */
            5 -> {
                val result = value as ResultBase
                val viewModel = owner as ComicExtrasViewModel
                if (result is Success) {
                    val extras = result.data as ComicExtras
                    val item = payload as ReaderItem
                    val quizzes = extras.quizzes
                    val comics = extras.comics
                    // True when at least one page of any comic carries a non-null interaction.
                    val hasInteractivePages = comics.any { comic -> comic.pages.any { it.interaction != null } }
                    // Comics count only when they have an interactive page. No comics and no
                    // quizzes gives NONE, and only quizzes gives QUIZ. Only non-interactive comics
                    // gives NONE. Quizzes plus an interactive comic gives BOTH, while quizzes plus
                    // only non-interactive comics gives QUIZ.
                    val contentType = if (comics.isEmpty() && quizzes.isEmpty()) {
                        ExtraContentType.NONE
                    } else if (comics.isEmpty()) {
                        ExtraContentType.QUIZ
                    } else if (quizzes.isEmpty()) {
                        if (hasInteractivePages) ExtraContentType.COMIC else ExtraContentType.NONE
                    } else if (hasInteractivePages) {
                        ExtraContentType.BOTH
                    } else {
                        ExtraContentType.QUIZ
                    }
                    // The copy keeps every field of the item except extraContentType, and only
                    // this copy is handed to showExtras.
                    val updatedItem = when (item) {
                        is Comic -> item.copy(extraContentType = contentType)
                        is Edition -> item.copy(extraContentType = contentType)
                    }
                    val itemId = extra as String
                    // The previous showExtras job is asked to stop before the new one starts, so a
                    // newer success replaces an older run instead of running beside it.
                    viewModel.extrasJob?.cancel()
                    val scope = viewModel.scope
                    // Launched on the view model's scope with its dispatcher, so this emit returns
                    // without waiting for showExtras to finish.
                    viewModel.extrasJob = scope.launch(scope.dispatcher) {
                        viewModel.showExtras(extras, updatedItem, itemId)
                    }
                } else if (result is Failure) {
                    // Any failure is replaced by a generic unknown error; the error carried by the
                    // received failure is not passed on.
                    viewModel.state.emit(failureOf(UnknownError("6183fb1a")))
                } else {
                    viewModel.state.emit(Loading())
                }
            }
            /**
             * Kind 6 turns loaded reader content into a start page. Owner is the reader view
             * model, payload the downstream collector and extra the reader mode that gives the
             * requested start page. Failure is re-wrapped and Loading is sent as a new Loading.
             */
            6 -> {
                val result = value as ResultBase
                if (result is Success) {
                    val viewModel = owner as ReaderViewModel
                    val downstream = payload as FlowCollector<Any?>
                    val startPageId = (extra as ReaderMode).startPageId
                    val content = result.data as ReaderContent
                    val isPreview = content.isPreview
                    val paywalled = isPaywalled(content.item.accessLevel)
                    val item = content.item
                    // Content is skipped only when it is both paywalled and a preview. In that
                    // case nothing at all is emitted downstream for this value.
                    if (!paywalled || !isPreview) {
                        val store = viewModel.progressStore.get()
                        val isComic = item is Comic
                        val itemId = item.id
                        val lastPageId = store.lastPageId
                        // A stored last page other than the marker "unknown" is reused as it is.
                        // Otherwise the start page is loaded once and written back through onEach,
                        // so the next run finds it stored.
                        val pageFlow = if (lastPageId != "unknown") {
                            flowOf(lastPageId)
                        } else {
                            flow { emit(store.loadStartPageId(startPageId, isComic, itemId)) }
                                .onEach { store.lastPageId = it }
                        }
                        // StartPageCollector receives the page id together with the paywall flag,
                        // the item and the preview flag, and emits to the same downstream.
                        pageFlow.collect(StartPageCollector(downstream, paywalled, item, isPreview))
                    }
                } else if (result is Failure) {
                    (payload as FlowCollector<Any?>).emit(failureOf(result.error))
                } else {
                    (payload as FlowCollector<Any?>).emit(Loading())
                }
            }
            7 -> handleOutcome(value as ResultBase)
            /**
             * Kind 8 enriches each target against the loaded items with mapInParallel. Owner is
             * downstream, payload the enricher and extra the target list. Failure is re-wrapped
             * with failureOf; any other result becomes a new Loading.
             */
            8 -> {
                val downstream = owner as FlowCollector<Any?>
                when (val result = value as ResultBase) {
                    is Success -> {
                        val enricher = payload as ItemEnricher
                        val items = result.data as List<*>
                        val targets = extra as List<*>
                        val enriched = mapInParallel(targets) { enricher.enrich(it, items) }
                        downstream.emit(Success(enriched))
                    }
                    is Failure -> downstream.emit(failureOf(result.error))
                    else -> downstream.emit(Loading())
                }
            }
            9 -> handleOutcome(value as ResultBase)
            /**
             * Kind 10 emits one SymbolState for a catalog entry for every result, not just
             * Success; the loaded flag is true only for Success.
             */
            10 -> {
                val entry = payload as CatalogEntry
                val downstream = owner as FlowCollector<Any?>
                val result = value as ResultBase
                val entryId = entry.id
                val loaded = result is Success
                // The symbol is looked up in this order: the entry's symbol attribute, then its
                // label(true). If both are null, the same two are tried on a copy fetched by id
                // from the lookup's source. If nothing yields a value, the symbol stays null. The
                // fetch runs only when both local sources return null.
                var symbol = entry.attribute("symbol") ?: entry.label(true)
                if (symbol == null) {
                    val fetched = (extra as SymbolLookup).source.findById(entry.id)
                    symbol = if (fetched != null) {
                        fetched.attribute("symbol") ?: fetched.label(true)
                    } else {
                        null
                    }
                }
                downstream.emit(SymbolState(symbol, entryId, loaded))
            }
            /**
             * Kinds 12, 14, 15, 17 and 19, like kind 0, hand game states to the mapper methods
             * below; each mapper writes a UI state and emits nothing downstream.
             */
            12 -> mapWoordzoekerState(value as WordSearchState)
            14 -> mapDifferencesState(value as DifferencesState)
            15 -> mapZoekplaatState(value as ZoekplaatState)
            /**
             * Kind 16 builds an achievements overview for every result except Loading. A Failure
             * passes null achievements to the loader and still emits Success with whatever
             * overview the loader returns.
             */
            16 -> {
                val downstream = owner as FlowCollector<Any?>
                val result = value as ResultBase
                if (result is Loading) {
                    downstream.emit(Loading())
                } else {
                    val loader = payload as AchievementsOverviewLoader
                    val profile = extra as Profile?
                    val achievements = (result as? Success)?.data as Achievements?
                    val overview = loader.load(profile, achievements)
                    downstream.emit(Success(overview))
                }
            }
            17 -> mapEvbevanState(value as EvbevanState)
            /**
             * Kind 18 moves the profile's selected background on to the next one in the loaded
             * list, then forwards each result of saving that choice.
             */
            18 -> {
                val switcher = payload as BackgroundSwitcher
                val downstream = owner as FlowCollector<Any?>
                when (val result = value as ResultBase) {
                    is Success -> {
                        val backgrounds = result.data as List<BackgroundItem>
                        val profileId = (extra as Profile).id
                        val selected = switcher.selectedBackgroundDao.getSelected(profileId)
                        // With no saved selection, the id "-1" is searched. Any id that is not
                        // found gives index -1, so the next index is 0, the first background. With
                        // three backgrounds and the selection at index 2, (2 + 1) % 3 wraps back
                        // to 0.
                        val currentIndex = backgrounds.indexOfFirst { it.id == (selected?.backgroundId ?: "-1") }
                        // Cycle to the background after the selected one
                        val next = backgrounds[(currentIndex + 1) % backgrounds.size]
                        // Every result of the save request is emitted downstream, and this emit
                        // waits until the request flow ends.
                        switcher.requests.execute { switcher.saveSelection(next) }
                            .collect { downstream.emit(it) }
                    }
                    is Failure -> downstream.emit(failureOf(result.error))
                    is Loading -> downstream.emit(result)
                }
            }
            19 -> mapMazeState(value as MazeState)
            /**
             * Kind 20 maps sliding puzzle states to UI states. Owner is the view model, payload
             * the puzzle metadata and extra the profile.
             */
            20 -> {
                val state = value as PuzzleState
                val viewModel = owner as PuzzleViewModel
                // Instructions are pushed only on the intro state and only when present, so later
                // states keep whatever was set last.
                if (state is PuzzleIntro) {
                    val instructions = state.instructions
                    if (instructions != null) {
                        viewModel.instructionsHolder.update(instructions)
                    }
                }
                val uiState = viewModel.uiState
                val showTime = viewModel.showTime
                val profile = extra as Profile?
                val imageUrl = (payload as PuzzleMetadata).imageUrl
                uiState.value = when (state) {
                    is PuzzleIntro -> PuzzleIntroUiState(imageUrl)
                    is PuzzlePreview -> PuzzlePreviewUiState(toTileRows(state.tiles, true))
                    is PuzzlePlaying -> PuzzlePlayingUiState(toTileRows(state.tiles, false))
                    is PuzzleFinishing -> PuzzleFinishingUiState(toTileRows(state.tiles, false))
                    is PuzzleCompleted -> {
                        // When showTime is false, the elapsed time shown is zero, whatever the
                        // game measured.
                        val elapsed = state.elapsedMillis.toDuration(DurationUnit.MILLISECONDS).takeIf { showTime }
                            ?: 0L.toDuration(DurationUnit.MILLISECONDS)
                        // When minutesPart is above zero, the with-minutes plural is used and
                        // counted by minutesPart. Otherwise the without-minutes plural is used and
                        // counted by secondsPart. Its format arguments are the move count, that
                        // same count, and secondsPart.
                        val hasMinutes = elapsed.minutesPart() > 0L
                        val finishedImageUrl = state.finishedImageUrl
                        PuzzleWonUiState(
                            imageUrl,
                            finishedImageUrl,
                            TextResource(R.string.puzzle_win_title, listOf(profile?.name ?: "")),
                            PluralsResource(
                                if (hasMinutes) R.plurals.puzzle_win_subtitle_with_minutes
                                else R.plurals.puzzle_win_subtitle_without_minutes,
                                (if (hasMinutes) elapsed.minutesPart() else elapsed.secondsPart()).toInt(),
                                listOf(
                                    state.moves,
                                    if (hasMinutes) elapsed.minutesPart() else elapsed.secondsPart(),
                                    elapsed.secondsPart()
                                )
                            )
                        )
                    }
                }
            }
            /**
             * Kind 21 sets up a sliding tile puzzle once the profile has loaded. Owner is the view
             * model, payload the source bitmap and extra the puzzle metadata. Failure and Loading
             * only set the error or loading UI state.
             */
            21 -> {
                val result = value as ResultBase
                val viewModel = owner as PuzzleViewModel
                val uiState = viewModel.uiState
                when (result) {
                    is Success -> {
                        val profile = result.data as Profile
                        val postId = viewModel.postId
                        // Without a grid size the image is still cut as a single tile of one row
                        // and one column, but the game then publishes PuzzleInvalid below.
                        val rows = viewModel.gridSize?.rows ?: 1
                        val columns = viewModel.gridSize?.columns ?: 1
                        val bitmap = payload as Bitmap
                        // Cut the image into a grid of tiles, row by row
                        val tiles = ArrayList<List<Bitmap>>()
                        // Tile sizes use integer division. For example, a 1000-pixel-wide image
                        // over 3 columns gives 333-pixel tiles, and its rightmost pixel column
                        // falls in no tile.
                        val tileWidth = bitmap.width / columns
                        val tileHeight = bitmap.height / rows
                        for (row in 0 until rows) {
                            val rowTiles = ArrayList<Bitmap>()
                            for (column in 0 until columns) {
                                rowTiles.add(
                                    Bitmap.createBitmap(bitmap, column * tileWidth, row * tileHeight, tileWidth, tileHeight)
                                )
                            }
                            tiles.add(rowTiles)
                        }
                        val gridRows = viewModel.gridSize?.rows
                        val gridColumns = viewModel.gridSize?.columns
                        val metadata = extra as PuzzleMetadata
                        val level = viewModel.difficulty.level
                        val solvedMode = viewModel.solvedMode
                        val game = viewModel.game
                        // A timer still running from an earlier game is cancelled before the
                        // game's fields are overwritten.
                        game.timerJob?.cancel()
                        game.metadata = metadata
                        // The game is set up only when both grid dimensions are known; metadata is
                        // set in either case.
                        if (gridRows != null && gridColumns != null) {
                            game.postId = postId
                            game.solvedMode = solvedMode
                            game.rows = gridRows
                            game.columns = gridColumns
                            game.moves = 0
                            game.elapsedMillis = 0L
                            game.level = level
                            game.state = PuzzleInitial
                            val rowCount = tiles.size
                            // Tiles are numbered row by row. In a 3 by 3 grid, the tile at row 1,
                            // column 2 gets 1 * 3 + 2 = 5, so the numbers run from 0 to 8 in
                            // solved order.
                            val numbered = tiles.mapIndexed { row, rowTiles ->
                                rowTiles.mapIndexed { column, tile -> PuzzleTile(row * rowTiles.size + column, tile) }
                            }
                            // The bottom-right position stays empty
                            game.tiles = numbered.mapIndexed { row, rowTiles ->
                                rowTiles.mapIndexed { column, tile ->
                                    if (row + 1 == gridRows && column + 1 == gridColumns) null else tile
                                }
                            }
                            // What is published is game.state, just set to PuzzleInitial, while
                            // game.tiles holds the numbered layout with its last cell null.
                            game.publish(game.state)
                        } else {
                            game.publish(PuzzleInvalid)
                        }
                        // The states flow is collected after both valid and invalid setups, and
                        // this emit suspends until it ends. Each state is mapped by kind 20.
                        game.states.collect(DispatchingCollector(viewModel, profile, metadata, 20))
                    }
                    is Failure -> uiState.value = PuzzleErrorUiState(result.error)
                    is Loading -> uiState.value = PuzzleLoadingUiState
                }
            }
            else -> {
                // Any kind not matched above behaves like kind 2 but for editions: payload's
                // mapper converts the edition response in extra. The order is the same, with
                // server error first, then unavailable, then success.
                val downstream = owner as FlowCollector<Any?>
                val notices = value as List<ResponseNotice>
                val hasServerError = notices.any { it is ServerErrorNotice }
                val isUnavailable = notices.any { it is UnavailableNotice }
                val isPreview = notices.any { it is PreviewNotice }
                val result = if (hasServerError) {
                    failureOf(UnknownError("3688a0fa"))
                } else if (isUnavailable) {
                    failureOf(ContentUnavailableError())
                } else {
                    val edition = ((payload as ContentRepository).mapper as EditionMapper).toEdition(extra as EditionResponse)
                    Success(ReaderContent(isPreview, edition))
                }
                downstream.emit(result)
            }

// DispatchingCollector's members
    suspend fun handleOutcome(result: ResultBase) {
        // emit calls this for kinds 4, 7 and 9, so the else branch is the one kind 9 reaches.
        when (kind) {
            // Kind 4 starts a quiz session once the profile has loaded. Owner is the quiz view
            // model, payload the quiz content and extra its settings.
            4 -> {
                val viewModel = owner as QuizViewModel
                val uiState = viewModel.uiState
                when (result) {
                    is Success -> {
                        val profile = result.data as Profile
                        val content = payload as QuizContent
                        val settings = extra as QuizSettings
                        val sessionFlow = viewModel.sessions.start(
                            viewModel.postId, content, settings, viewModel.showTime, viewModel.isReplay
                        )
                        // Each session state goes to onSessionState along with the content,
                        // settings and profile. Collecting suspends this call until the session
                        // flow ends.
                        sessionFlow.collect { viewModel.onSessionState(it, content, settings, profile) }
                    }
                    is Failure -> uiState.value = QuizErrorUiState(result.error)
                    is Loading -> uiState.value = QuizLoadingUiState
                }
            }
            // Kind 7 stores the latest achievements in the cache and emits an overview. Owner is
            // downstream, payload the cache and extra the profile.
            7 -> {
                val downstream = owner as FlowCollector<Any?>
                if (result is Success) {
                    // The success data may be null. The cache then holds null and Success(null) is
                    // emitted, because no overview is built.
                    val achievements = result.data as Achievements?
                    val cache = payload as AchievementsCache
                    val profile = extra as Profile?
                    cache.latest = achievements
                    val overview = if (achievements != null) {
                        // The profile name is passed as null when no profile is known.
                        toAchievementsOverview(achievements, profile?.name)
                    } else {
                        null
                    }
                    downstream.emit(Success(overview))
                } else {
                    // Failure and Loading pass through unchanged and leave the cache as it was.
                    downstream.emit(result)
                }
            }
            else -> {
                // Loading is forwarded but not stored, so only settled results are written to the
                // cache under the string held in payload.
                if (result is Success || result is Failure) {
                    storeResult((owner as CachingSource).cache, payload as String, result)
                }
                (extra as FlowCollector<Any?>).emit(result)
            }
        }
    }

    /**
     * Maps differences game states for kind 14. Owner is the view model, payload the puzzle and
     * extra the profile.
     */
    suspend fun mapDifferencesState(state: DifferencesState) {
        val viewModel = owner as DifferencesViewModel
        if (state is DifferencesCompleted) {
            // Completion is recorded by the payload puzzle's id. The analytics event uses the
            // game's own elapsedMillis without checking showTime, so it carries the measured time
            // even when the UI shows zero.
            viewModel.completionRepository.markCompleted((payload as DifferencesPuzzle).id)
            val elapsed = viewModel.game.elapsedMillis.toDuration(DurationUnit.MILLISECONDS)
            viewModel.analytics.trackEvent(
                "differences_puzzle_complete",
                mapOf(
                    "puzzle_id" to viewModel.postId,
                    "minutes" to elapsed.minutesPart().toString(),
                    "seconds" to elapsed.secondsPart().toString()
                )
            )
        }
        // Instructions are refreshed from the playing state's puzzle on every playing update.
        if (state is DifferencesPlaying) {
            viewModel.instructionsHolder.update(state.puzzle)
        }
        val uiState = viewModel.uiState
        val showTime = viewModel.showTime
        val profile = extra as Profile?
        uiState.value = when (state) {
            is DifferencesPlaying -> {
                // Only differences already found are drawn as areas; the rest stay hidden.
                val puzzle = state.puzzle
                DifferencesPlayingUiState(
                    puzzle.differencesImageUrl,
                    puzzle.imageUrl,
                    puzzle.differences.filter { it.found }.map { it.area },
                    TextResource(R.string.differences_found_text, listOf(state.found, state.total)),
                    state.elapsedMillis.toDuration(DurationUnit.MILLISECONDS).takeIf { showTime }
                        ?: 0L.toDuration(DurationUnit.MILLISECONDS)
                )
            }
            is DifferencesCompleted -> {
                val puzzle = state.puzzle
                val solutionImageUrl = puzzle.solutionImageUrl
                val elapsed = state.elapsedMillis.toDuration(DurationUnit.MILLISECONDS).takeIf { showTime }
                    ?: 0L.toDuration(DurationUnit.MILLISECONDS)
                // The plural is counted by minutesPart when it is above zero, else by secondsPart;
                // its format arguments are that count and secondsPart.
                val hasMinutes = elapsed.minutesPart() > 0L
                // With a solution image, that image is shown and no areas are drawn. Without one,
                // the puzzle image is shown with the areas found so far.
                val imageUrl = solutionImageUrl ?: puzzle.imageUrl
                val foundAreas = puzzle.differences.filter { it.found }.map { it.area }
                DifferencesWonUiState(
                    imageUrl,
                    (if (solutionImageUrl == null) foundAreas else null) ?: emptyList(),
                    TextResource(R.string.puzzle_win_title, listOf(profile?.name ?: "")),
                    PluralsResource(
                        if (hasMinutes) R.plurals.differences_win_subtitle_with_minutes
                        else R.plurals.differences_win_subtitle_without_minutes,
                        (if (hasMinutes) elapsed.minutesPart() else elapsed.secondsPart()).toInt(),
                        listOf(if (hasMinutes) elapsed.minutesPart() else elapsed.secondsPart(), elapsed.secondsPart())
                    ),
                    TextResource(R.string.differences_found_text, listOf(state.found, state.total)),
                    elapsed
                )
            }
            else -> DifferencesLoadingUiState
        }
    }

    /**
     * Maps states for kind 17, whose puzzles hold sayings. Unlike the differences mapper, the
     * analytics time comes from game.elapsedTime(), and states carry their elapsed time as a
     * Duration.
     */
    suspend fun mapEvbevanState(state: EvbevanState) {
        val viewModel = owner as EvbevanViewModel
        if (state is EvbevanCompleted) {
            viewModel.completionRepository.markCompleted((payload as EvbevanPuzzle).id)
            val elapsed = viewModel.game.elapsedTime()
            viewModel.analytics.trackEvent(
                "evbevan_puzzle_complete",
                mapOf(
                    "puzzle_id" to viewModel.postId,
                    "minutes" to elapsed.minutesPart().toString(),
                    "seconds" to elapsed.secondsPart().toString()
                )
            )
        }
        if (state is EvbevanPlaying) {
            viewModel.instructionsHolder.update(state.puzzle)
        }
        val uiState = viewModel.uiState
        val showTime = viewModel.showTime
        val profile = extra as Profile?
        uiState.value = when (state) {
            is EvbevanPlaying -> {
                val puzzle = state.puzzle
                // Found sayings become areas from start to end. Unfound ones become word items, so
                // the word list holds only what is still left to find.
                val sayings = puzzle.sayings
                EvbevanPlayingUiState(
                    puzzle.imageUrl,
                    sayings.filter { it.found }.map { PuzzleArea(it.start, it.end) },
                    sayings.filter { !it.found }.map { WordItem(it.text, it.found) },
                    TextResource(R.string.differences_found_text, listOf(state.found, state.total))
                )
            }
            is EvbevanCompleted -> {
                val puzzle = state.puzzle
                val elapsed = state.elapsed.takeIf { showTime } ?: 0L.toDuration(DurationUnit.MILLISECONDS)
                val hasMinutes = elapsed.minutesPart() > 0L
                val imageUrl = puzzle.solutionImageUrl ?: puzzle.imageUrl
                val foundAreas = puzzle.sayings.filter { it.found }.map { PuzzleArea(it.start, it.end) }
                // Areas are drawn only when there is no solution image; with one, the list is
                // empty.
                val areas = (if (puzzle.solutionImageUrl == null) foundAreas else null) ?: emptyList()
                EvbevanWonUiState(
                    TextResource(R.string.puzzle_win_title, listOf(profile?.name ?: "")),
                    PluralsResource(
                        if (hasMinutes) R.plurals.evbevan_win_subtitle_with_minutes
                        else R.plurals.evbevan_win_subtitle_without_minutes,
                        (if (hasMinutes) elapsed.minutesPart() else elapsed.secondsPart()).toInt(),
                        listOf(if (hasMinutes) elapsed.minutesPart() else elapsed.secondsPart(), elapsed.secondsPart())
                    ),
                    imageUrl,
                    areas
                )
            }
            is EvbevanRevealed -> {
                // The revealed state uses the same mapping as playing; only the UI state type
                // differs.
                val puzzle = state.puzzle
                val sayings = puzzle.sayings
                EvbevanRevealedUiState(
                    puzzle.imageUrl,
                    sayings.filter { it.found }.map { PuzzleArea(it.start, it.end) },
                    sayings.filter { !it.found }.map { WordItem(it.text, it.found) },
                    TextResource(R.string.differences_found_text, listOf(state.found, state.total))
                )
            }
            else -> EvbevanLoadingUiState
        }
    }

    /**
     * Maps maze states for kind 19, and also keeps currentLevel, a pair of level name and level
     * id, in step with the level being played.
     */
    suspend fun mapMazeState(state: MazeState) {
        val viewModel = owner as MazeViewModel
        val currentLevel = viewModel.currentLevel
        if (state is MazeCompleted) {
            viewModel.completionRepository.markCompleted((payload as MazePuzzle).id)
            val elapsed = viewModel.game.elapsedTime()
            viewModel.analytics.trackEvent(
                "maze_complete",
                mapOf(
                    "puzzle_id" to viewModel.postId,
                    "minutes" to elapsed.minutesPart().toString(),
                    "seconds" to elapsed.secondsPart().toString()
                )
            )
        }
        if (state is MazePlaying) {
            val levelId = state.levelId
            viewModel.instructionsHolder.update(state.instructions)
            val shownLevel = currentLevel.value
            // The pair is written only when the level id changes, so repeated playing states for
            // the same level leave currentLevel untouched.
            if (shownLevel?.second != levelId) {
                currentLevel.value = state.levelName to levelId
            }
        }
        val uiState = viewModel.uiState
        val showTime = viewModel.showTime
        val profile = extra as Profile?
        uiState.value = when (state) {
            is MazeSelectingRoute -> {
                // Route ids and mapped routes are built as two lists in the same order, so the
                // same index refers to the same route in both.
                val routes = state.routes
                MazeSelectingRouteUiState(
                    state.imageUrl,
                    routes.map { it.id },
                    routes.map { toRouteUi(it) },
                    state.elapsed.takeIf { showTime } ?: 0L.toDuration(DurationUnit.MILLISECONDS),
                    toMarkerUi(state.markers)
                )
            }
            is MazePlaying -> {
                val title = state.title
                val route = toRouteUi(state.route)
                MazePlayingUiState(
                    state.imageUrl,
                    title,
                    route,
                    state.elapsed.takeIf { showTime } ?: 0L.toDuration(DurationUnit.MILLISECONDS),
                    state.hasNextLevel,
                    toMarkerUi(state.markers)
                )
            }
            is MazeShowingRoutes -> {
                // Same pair of lists as when selecting a route, but shown over the state's set of
                // images.
                val routes = state.routes
                MazeShowingRoutesUiState(
                    state.images,
                    routes.map { it.id },
                    routes.map { toRouteUi(it) },
                    state.elapsed.takeIf { showTime } ?: 0L.toDuration(DurationUnit.MILLISECONDS),
                    toMarkerUi(state.markers)
                )
            }
            is MazeCompleted -> {
                // The won subtitle uses the same minutes-or-seconds rule as the other games, and
                // it shows zero time when showTime is false.
                val elapsed = state.elapsed.takeIf { showTime } ?: 0L.toDuration(DurationUnit.MILLISECONDS)
                val hasMinutes = elapsed.minutesPart() > 0L
                MazeWonUiState(
                    TextResource(R.string.puzzle_win_title, listOf(profile?.name ?: "")),
                    PluralsResource(
                        if (hasMinutes) R.plurals.maze_win_subtitle_with_minutes
                        else R.plurals.maze_win_subtitle_without_minutes,
                        (if (hasMinutes) elapsed.minutesPart() else elapsed.secondsPart()).toInt(),
                        listOf(if (hasMinutes) elapsed.minutesPart() else elapsed.secondsPart(), elapsed.secondsPart())
                    ),
                    state.imageUrl
                )
            }
            else -> MazeLoadingUiState
        }
    }

    /**
     * Maps strip-ordering states for kind 0, the collector that kind 1 starts. Owner is the view
     * model, payload the puzzle and extra the profile.
     */
    suspend fun mapTelvenixState(state: TelvenixState) {
        val viewModel = owner as TelvenixViewModel
        if (state is TelvenixCompleted) {
            viewModel.completionRepository.markCompleted((payload as TelvenixPuzzle).id)
            // Analytics always uses the game's elapsedMillis, while the won screen uses the
            // state's elapsed time and checks showTime.
            val elapsed = viewModel.game.elapsedMillis.toDuration(DurationUnit.MILLISECONDS)
            viewModel.analytics.trackEvent(
                "telvenix_puzzle_complete",
                mapOf(
                    "puzzle_id" to viewModel.postId,
                    "minutes" to elapsed.minutesPart().toString(),
                    "seconds" to elapsed.secondsPart().toString()
                )
            )
        }
        if (state is TelvenixPlaying) {
            // Instructions come from each playing state as it is emitted.
            viewModel.instructionsHolder.update(state.instructions)
        }
        val uiState = viewModel.uiState
        val showTime = viewModel.showTime
        val profile = extra as Profile?
        uiState.value = when (state) {
            is TelvenixPlaying -> TelvenixPlayingUiState(state.strips)
            is TelvenixCompleted -> {
                val elapsed = state.elapsed.takeIf { showTime } ?: 0L.toDuration(DurationUnit.MILLISECONDS)
                val hasMinutes = elapsed.minutesPart() > 0L
                val strips = state.strips
                // Strips are passed to the won screen only when there is no solution image URL;
                // otherwise the image stands in for them.
                val solutionImageUrl = state.solutionImageUrl
                TelvenixWonUiState(
                    TextResource(R.string.puzzle_win_title, listOf(profile?.name ?: "")),
                    PluralsResource(
                        if (hasMinutes) R.plurals.telvenix_win_subtitle_with_minutes
                        else R.plurals.telvenix_win_subtitle_without_minutes,
                        (if (hasMinutes) elapsed.minutesPart() else elapsed.secondsPart()).toInt(),
                        listOf(if (hasMinutes) elapsed.minutesPart() else elapsed.secondsPart(), elapsed.secondsPart())
                    ),
                    solutionImageUrl,
                    if (solutionImageUrl == null) strips else null
                )
            }
            else -> TelvenixLoadingUiState
        }
    }

    /**
     * Maps word search states for kind 12. Playing and revealed states build the same grid,
     * colours, word list and found count.
     */
    suspend fun mapWoordzoekerState(state: WordSearchState) {
        val viewModel = owner as WordSearchViewModel
        if (state is WordSearchCompleted) {
            viewModel.completionRepository.markCompleted((payload as WordSearchPuzzle).id)
            val elapsed = viewModel.game.elapsedTime()
            viewModel.analytics.trackEvent(
                "woordzoeker_complete",
                mapOf(
                    "puzzle_id" to viewModel.postId,
                    "minutes" to elapsed.minutesPart().toString(),
                    "seconds" to elapsed.secondsPart().toString()
                )
            )
        }
        if (state is WordSearchPlaying) {
            viewModel.instructionsHolder.update(state.instructions)
        }
        val uiState = viewModel.uiState
        val showTime = viewModel.showTime
        val profile = extra as Profile?
        uiState.value = when (state) {
            is WordSearchPlaying -> {
                val rows = state.rows
                val words = state.words
                val title = state.title
                // Each cell gets a flat id from its row and column. In rows of 10 cells, row 2,
                // column 3 gets 10 * 2 + 3 = 23. The ids stay unique only while every row has the
                // same length.
                val grid = rows.mapIndexed { rowIndex, cells ->
                    cells.mapIndexed { columnIndex, cell ->
                        val cellColor = cell.color
                        // An explicit cell colour wins over any state. Otherwise selected beats
                        // found, and a cell that is neither selected nor found is white.
                        val color = if (cellColor != null) {
                            ArgbColor(cellColor)
                        } else if (cell.selected) {
                            ColorResource(R.color.duck_yellow)
                        } else if (cell.found) {
                            ColorResource(R.color.duck_green)
                        } else {
                            ColorResource(R.color.white)
                        }
                        WordSearchCellUiState(cells.size * rowIndex + columnIndex, cell.letter, cell.selected, cell.found, color)
                    }
                }
                val wordItems = words.map { WordItem(it.first, it.second) }
                val selectedWordIndex = state.selectedWordIndex
                // Words are pairs of text and a found flag. The count is how many have the flag
                // set out of all words, for example 3 of 8.
                val foundText = TextResource(
                    R.string.differences_found_text,
                    listOf(words.filter { it.second }.size, words.size)
                )
                // Only the playing state carries the selected word index; the revealed state has
                // none.
                WordSearchPlayingUiState(
                    title,
                    grid,
                    wordItems,
                    foundText,
                    selectedWordIndex,
                    state.elapsed.takeIf { showTime } ?: 0L.toDuration(DurationUnit.MILLISECONDS)
                )
            }
            is WordSearchCompleted -> {
                val elapsed = state.elapsed.takeIf { showTime } ?: 0L.toDuration(DurationUnit.MILLISECONDS)
                val hasMinutes = elapsed.minutesPart() > 0L
                val imageUrl = state.imageUrl
                WordSearchWonUiState(
                    TextResource(R.string.puzzle_win_title, listOf(profile?.name ?: "")),
                    PluralsResource(
                        if (hasMinutes) R.plurals.woordzoeker_win_subtitle_with_minutes
                        else R.plurals.woordzoeker_win_subtitle_without_minutes,
                        (if (hasMinutes) elapsed.minutesPart() else elapsed.secondsPart()).toInt(),
                        listOf(if (hasMinutes) elapsed.minutesPart() else elapsed.secondsPart(), elapsed.secondsPart())
                    ),
                    imageUrl
                )
            }
            is WordSearchRevealed -> {
                // Revealed states build the grid, word list and count exactly as playing does, but
                // without a selected word.
                val rows = state.rows
                val words = state.words
                val title = state.title
                val grid = rows.mapIndexed { rowIndex, cells ->
                    cells.mapIndexed { columnIndex, cell ->
                        val cellColor = cell.color
                        val color = if (cellColor != null) {
                            ArgbColor(cellColor)
                        } else if (cell.selected) {
                            ColorResource(R.color.duck_yellow)
                        } else if (cell.found) {
                            ColorResource(R.color.duck_green)
                        } else {
                            ColorResource(R.color.white)
                        }
                        WordSearchCellUiState(cells.size * rowIndex + columnIndex, cell.letter, cell.selected, cell.found, color)
                    }
                }
                val wordItems = words.map { WordItem(it.first, it.second) }
                val foundText = TextResource(
                    R.string.differences_found_text,
                    listOf(words.filter { it.second }.size, words.size)
                )
                WordSearchRevealedUiState(
                    title,
                    grid,
                    wordItems,
                    foundText,
                    state.elapsed.takeIf { showTime } ?: 0L.toDuration(DurationUnit.MILLISECONDS)
                )
            }
            else -> WordSearchLoadingUiState
        }
    }

    /**
     * Maps seek-and-find picture states for kind 15. The puzzle is read from payload once and used
     * both for recording completion and for instructions.
     */
    suspend fun mapZoekplaatState(state: ZoekplaatState) {
        val puzzle = payload as ZoekplaatPuzzle
        val viewModel = owner as ZoekplaatViewModel
        if (state is ZoekplaatCompleted) {
            viewModel.completionRepository.markCompleted(puzzle.id)
            val elapsed = viewModel.game.elapsedTime()
            viewModel.analytics.trackEvent(
                "zoekplaat_puzzle_complete",
                mapOf(
                    "puzzle_id" to viewModel.postId,
                    "minutes" to elapsed.minutesPart().toString(),
                    "seconds" to elapsed.secondsPart().toString()
                )
            )
        }
        if (state is ZoekplaatPlaying) {
            // Instructions come from the payload puzzle, not from the state's own puzzle.
            viewModel.instructionsHolder.update(puzzle)
        }
        val uiState = viewModel.uiState
        val showTime = viewModel.showTime
        val profile = extra as Profile?
        uiState.value = when (state) {
            is ZoekplaatPlaying -> {
                // Areas come from each location's own found flag, flattened across all items. The
                // word list holds the items whose isFound() is false.
                val items = state.puzzle.items
                val foundCount = items.filter { it.isFound() }.size
                val total = items.size
                ZoekplaatPlayingUiState(
                    state.puzzle.imageUrl,
                    items.map { item ->
                        item.locations.mapNotNull { if (!it.found) null else PuzzleArea(it.start, it.end) }
                    }.flatten(),
                    items.filter { !it.isFound() }.map { WordItem(it.name, false) },
                    TextResource(R.string.differences_found_text, listOf(foundCount, total))
                )
            }
            is ZoekplaatCompleted -> {
                val elapsed = state.elapsed.takeIf { showTime } ?: 0L.toDuration(DurationUnit.MILLISECONDS)
                val hasMinutes = elapsed.minutesPart() > 0L
                val completedPuzzle = state.puzzle
                // The won state draws every location of every item, found or not, together with
                // both the solution image and the puzzle image.
                ZoekplaatWonUiState(
                    completedPuzzle.solutionImageUrl,
                    completedPuzzle.imageUrl,
                    completedPuzzle.items.map { item ->
                        item.locations.map { PuzzleArea(it.start, it.end) }
                    }.flatten(),
                    TextResource(R.string.puzzle_win_title, listOf(profile?.name ?: "")),
                    PluralsResource(
                        if (hasMinutes) R.plurals.zoekplaat_win_subtitle_with_minutes
                        else R.plurals.zoekplaat_win_subtitle_without_minutes,
                        (if (hasMinutes) elapsed.minutesPart() else elapsed.secondsPart()).toInt(),
                        listOf(if (hasMinutes) elapsed.minutesPart() else elapsed.secondsPart(), elapsed.secondsPart())
                    )
                )
            }
            is ZoekplaatRevealed -> {
                // The revealed state uses the same mapping as playing; only the UI state type
                // differs.
                val items = state.puzzle.items
                val foundCount = items.filter { it.isFound() }.size
                val total = items.size
                ZoekplaatRevealedUiState(
                    state.puzzle.imageUrl,
                    items.map { item ->
                        item.locations.mapNotNull { if (!it.found) null else PuzzleArea(it.start, it.end) }
                    }.flatten(),
                    items.filter { !it.isFound() }.map { WordItem(it.name, false) },
                    TextResource(R.string.differences_found_text, listOf(foundCount, total))
                )
            }
            else -> ZoekplaatLoadingUiState
        }
    }

