package gezegdenplaatui

import gamephases.EvbevanPhase

object EvbevanPlaying : EvbevanPhase()

object EvbevanFinished : EvbevanPhase()

object EvbevanResumePrompt : EvbevanPhase()

/** What the evbevan screen shows. */
abstract class EvbevanUiState

object EvbevanLoading : EvbevanUiState()

typealias EvbevanPlayingState = events2.Playing

typealias EvbevanFinishedState = events2.Finished

typealias EvbevanResumePromptState = events2.AskUserInput
