package timing

import android.content.Context
import app.ui.DateTimeUtils
import kotlin.time.Duration
import nl.garnolin.donaldduck.presentation.R

/** A puzzle's played time as the puzzles show it: minutes and seconds (R.string.puzzles_time). */
fun Context.puzzleTime(duration: Duration): String =
    getString(R.string.puzzles_time, DateTimeUtils.getMinutesPart(duration), DateTimeUtils.getSecondsPart(duration))
