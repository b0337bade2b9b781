package zoekplaatui

import kotlin.time.Duration
import puzzlephases.ZoekplaatPhase
import zoekplaat.ZoekplaatPuzzle

object ZoekplaatPlaying : ZoekplaatPhase()

object ZoekplaatFinished : ZoekplaatPhase()

object ZoekplaatResumePrompt : ZoekplaatPhase()

/** What the zoekplaat screen shows. */
abstract class ZoekplaatUiState

object ZoekplaatLoading : ZoekplaatUiState()

data class ZoekplaatPlayingState(val puzzle: ZoekplaatPuzzle, val duration: Duration) : ZoekplaatUiState()

data class ZoekplaatFinishedState(val puzzle: ZoekplaatPuzzle, val duration: Duration) : ZoekplaatUiState()

data class ZoekplaatResumePromptState(val puzzle: ZoekplaatPuzzle, val duration: Duration) : ZoekplaatUiState()
