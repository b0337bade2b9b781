package gezegdenplaatui

import events2.GameState
import gamephases.EvbevanPhase

object EvbevanPlaying : EvbevanPhase()

object EvbevanFinished : EvbevanPhase()

object EvbevanResumePrompt : EvbevanPhase()

/** What the evbevan screen shows before its puzzle is loaded. */
object EvbevanLoading : GameState()
