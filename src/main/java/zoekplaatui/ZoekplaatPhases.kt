package zoekplaatui

import app.playback6.PlaybackEvent
import puzzlephases.ZoekplaatPhase

object ZoekplaatPlaying : ZoekplaatPhase()

object ZoekplaatFinished : ZoekplaatPhase()

object ZoekplaatResumePrompt : ZoekplaatPhase()

/** What the zoekplaat screen shows before its puzzle is loaded. */
object ZoekplaatLoading : PlaybackEvent()
