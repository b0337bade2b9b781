/*
 * Runs one memory or pairs puzzle screen. At construction it reads its launch arguments from the
 * SavedStateHandle and starts a background job. publishResult turns each game state into a
 * MemoryUiState posted to uiState, and it also saves and reports a finished game. Analytics events
 * for completion, found pairs and closing all carry the puzzle ID and the elapsed minutes and
 * seconds. Lifecycle callbacks stop the timer's tick job on pause and call startLoading again on
 * resume.
 */
package app.memory

import analytics2.AnalyticsTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.piece.EmptyContent
import app.piece.Piece
import app.player.state2.FinishedEvent
import app.player.state2.GameState
import app.player.state2.PlayingState
import app.post.PostPresenter
import app.profile2.ProfileRepository
import recommendations.CachedRepository
import app.tags4.TagTaskLambda
import app.ui.DateTimeUtils
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import memorystate.MemoryBoardState
import memorystate.MemoryEmptyState
import memorystate.MemoryResultState
import memorystate.MemoryUiState
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.R
import app.database.PuzzleEventSource
import results.ResultSaver
import search.SearchHistory
import ui.text.FormattedStringResource
import ui.text.LiteralText
import ui.text.PluralResource

public class MemoryViewModel(
   val timer: PostPresenter,
   val gameSession: CachedRepository,
   val profileRepository: ProfileRepository,
   val fetchResources: SearchHistory,
   val tracker: AnalyticsTracker,
   val resultSaver: ResultSaver,
   val navigator: PuzzleEventSource,
   val ioDispatcher: CoroutineDispatcher,
   savedStateHandle: SavedStateHandle
) : ViewModel(), AutoCloseable, DefaultLifecycleObserver {
   var stateJob: Job? = null
   /**
    * Starts as MemoryEmptyState and only changes when publishResult posts a new state.
    */
   val uiState: MutableLiveData<MemoryUiState> = MutableLiveData(MemoryEmptyState)
   /**
    * Evaluated once, on first use. The presence of memoryId alone decides memory mode, which
    * matches puzzleId below preferring memoryId when both are set.
    */
   val memoryModeFlag: Lazy<Boolean> = lazy { savedStateHandle.get<String>("memoryId") != null }
   /**
    * Prefix for tracked event names, e.g. "memory_puzzle_complete" or "pair_puzzle_close_click".
    */
   val eventPrefix: Lazy<String> = lazy { if (isMemoryMode()) "memory" else "pair" }
   val isDebug: Boolean
   val hasTimer: Boolean
   val puzzleId: String
   var timerJob: Job? = null

   init {
      // parseBoolean returns true only for "true" in any case; a missing key or any other text
      // gives false.
      this.isDebug = java.lang.Boolean.parseBoolean(savedStateHandle.get<String>("isDebug"))
      this.hasTimer = java.lang.Boolean.parseBoolean(savedStateHandle.get<String>("hasTimer"))
      // memoryId wins over pairsId; if neither is present, construction fails with
      // IllegalArgumentException.
      this.puzzleId = savedStateHandle.get<String>("memoryId")
         ?: savedStateHandle.get<String>("pairsId")
         ?: throw IllegalArgumentException("Should have a type argument")

      this.timerJob?.cancel(null)

      // Runs on ioDispatcher inside viewModelScope, so the job is cancelled together with the
      // scope when the view model is cleared.
      this.timerJob = viewModelScope.launch(this.ioDispatcher, block = TagTaskLambda(this, null, 1))
   }

   public fun isMemoryMode(): Boolean {
      return this.memoryModeFlag.value
   }

   /**
    * Reports closing with the elapsed time and the number of pairs found. That count is the
    * complete pieces on the flattened board divided by two with integer division, e.g. 7 complete
    * pieces give 3.
    */
   public override fun onCleared() {
      val timeSinceStart = this.timer.getElapsedMillis()
      val eventName: String = this.eventPrefix.value + "_puzzle_close_click"
      val foundPieces = this.timer.board.flatten().filter { it.complete }
      this.tracker.trackAction(eventName, mapOf(
            Pair("puzzle_id", this.puzzleId),
            Pair("minutes", DateTimeUtils.getMinutesPart(timeSinceStart).toString()),
            Pair("seconds", DateTimeUtils.getSecondsPart(timeSinceStart).toString()),
            Pair("pairs_found", (foundPieces.size / 2).toString())))
   }

   public override fun close() {
      this.timer.close()
   }

   public override fun onCreate(owner: LifecycleOwner) {
   }

   public override fun onDestroy(owner: LifecycleOwner) {
   }

   /**
    * Cancelling the tick job and then nulling the field leaves no reference to a cancelled job
    * once the owner resumes.
    */
   public override fun onPause(owner: LifecycleOwner) {
      val tickJob = this.timer.tickJob
      tickJob?.cancel(null)
      this.timer.tickJob = null
   }

   /**
    * Called on every resume, the first one included, so startLoading has to tolerate repeated
    * calls.
    */
   public override fun onResume(owner: LifecycleOwner) {
      this.timer.startLoading()
   }

   public override fun onStart(owner: LifecycleOwner) {
   }

   public override fun onStop(owner: LifecycleOwner) {
   }

   companion object {
      /**
       * Declared as an extension inside the companion, so callers need a MemoryViewModel receiver.
       * A FinishedEvent saves the result under title and tracks completion. A PlayingState
       * forwards its instructions to the navigator. Then exactly one UI state is posted, and
       * postValue allows the call from the IO dispatcher.
       */
      suspend fun MemoryViewModel.publishResult(state: GameState, title: String, profile: Profile?) {
         if (state is FinishedEvent) {
            val timeSinceStart = this.timer.getElapsedMillis()
            this.resultSaver.save(title)
            this.tracker.trackAction(this.eventPrefix.value + "_puzzle_complete",
                  mapOf(Pair("puzzle_id", this.puzzleId),
                        Pair("minutes", DateTimeUtils.getMinutesPart(timeSinceStart).toString()),
                        Pair("seconds", DateTimeUtils.getSecondsPart(timeSinceStart).toString())))
         }

         if (state is PlayingState) {
            this.navigator.updateInstructions(state.instructions)
         }

         // Complete pairs become EmptyContent, so matched cards leave the board. Turns are clicks
         // floor-divided by two, e.g. 9 clicks give 4. Without a timer the duration is zero. When
         // its minutes part is above zero, the win subtitle uses the with-minutes plural with
         // quantity minutes and arguments turns, minutes, seconds. Otherwise it uses the
         // without-minutes plural with quantity seconds and arguments turns, seconds, seconds. A
         // null profile leaves the name empty, and any other state posts MemoryEmptyState.
         this.uiState.postValue(when (state) {
            is PlayingState -> MemoryBoardState(state.background,
                  state.metadata.map { row ->
                     row.map { pair ->
                        if (pair.complete) EmptyContent else Piece(pair.frontCoverUri, pair.backCoverUri, pair.visible)
                     }
                  },
                  LiteralText(state.clicks.floorDiv(2).toString()),
                  if (this.hasTimer) state.duration else 0L.toDuration(DurationUnit.MILLISECONDS))
            is FinishedEvent -> MemoryResultState(
                  FormattedStringResource(
                     R.string.puzzle_win_title,
                     listOf(
                        profile?.name ?: ""
                     )
                  ), PluralResource(
                     if (DateTimeUtils.getMinutesPart(
                              if (this.hasTimer) state.duration else 0L.toDuration(DurationUnit.MILLISECONDS)
                           )
                           > 0L
                     ) R.plurals.memory_win_subtitle_with_minutes else R.plurals.memory_win_subtitle_without_minutes,
                     (if (DateTimeUtils.getMinutesPart(
                                 if (this.hasTimer) state.duration else 0L.toDuration(DurationUnit.MILLISECONDS)
                              ) > 0L
                        )
                           DateTimeUtils.getMinutesPart(
                              if (this.hasTimer) state.duration else 0L.toDuration(DurationUnit.MILLISECONDS)
                           ) else
                           DateTimeUtils.getSecondsPart(
                              if (this.hasTimer) state.duration else 0L.toDuration(DurationUnit.MILLISECONDS)
                           )).toInt(),
                     listOf(
                        state.clicks.floorDiv(2).toString(),
                        if (DateTimeUtils.getMinutesPart(
                                 if (this.hasTimer) state.duration else 0L.toDuration(DurationUnit.MILLISECONDS)
                              )
                              > 0L
                        ) DateTimeUtils.getMinutesPart(
                           if (this.hasTimer) state.duration else 0L.toDuration(DurationUnit.MILLISECONDS)
                        ) else
                           DateTimeUtils.getSecondsPart(
                              if (this.hasTimer) state.duration else 0L.toDuration(DurationUnit.MILLISECONDS)
                           ),
                        DateTimeUtils.getSecondsPart(
                           if (this.hasTimer) state.duration else 0L.toDuration(DurationUnit.MILLISECONDS)
                        )
                     )
                  ), state.resource
               )
            else -> MemoryEmptyState
         })
      }

      /**
       * Builds the mode string itself rather than reading eventPrefix, but applies the same
       * memoryId rule, so both give the same prefix.
       */
      fun MemoryViewModel.logPuzzleFound() {
         val timeSinceStart = this.timer.getElapsedMillis()
         val mode: String = if (this.isMemoryMode()) "memory" else "pair"
         this.tracker.trackAction(mode + "_found",
               mapOf(Pair("puzzle_id", this.puzzleId),
                     Pair("minutes", DateTimeUtils.getMinutesPart(timeSinceStart).toString()),
                     Pair("seconds", DateTimeUtils.getSecondsPart(timeSinceStart).toString())))
      }
   }
}
