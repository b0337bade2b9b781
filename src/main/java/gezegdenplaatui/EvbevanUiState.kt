package gezegdenplaatui

import evbevan.EvbevanItem
import gamephases.EvbevanPhase
import kotlin.time.Duration

object EvbevanPlaying : EvbevanPhase()

object EvbevanFinished : EvbevanPhase()

object EvbevanResumePrompt : EvbevanPhase()

/** What the evbevan screen shows. */
abstract class EvbevanUiState

object EvbevanLoading : EvbevanUiState()

data class EvbevanPlayingState(val puzzle: EvbevanItem, val found: Int, val total: Int, val duration: Duration) : EvbevanUiState()

data class EvbevanFinishedState(val puzzle: EvbevanItem, val duration: Duration) : EvbevanUiState()

data class EvbevanResumePromptState(val puzzle: EvbevanItem, val found: Int, val total: Int, val duration: Duration) : EvbevanUiState()
