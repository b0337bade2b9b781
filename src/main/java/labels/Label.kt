/*
 * Labels the audio controls with string resource ids behind one sealed Label type: ControlLabel
 * covers skipping and seeking, PlaybackLabel covers playing and pausing, so a when over a Label
 * can cover both enums exhaustively.
 */
package labels

import nl.garnolin.mcdpg.amalia.audio.playback.R

/**
 * The spoken label of a control button, a string resource (app.player.audio.AudioControlsRow).
 */
sealed interface Label {
    val resId: Int
}

enum class ControlLabel(override val resId: Int) : Label {
    SkipToPrevious(R.string.audio_control_skip_to_previous),
    SeekBackwards(R.string.audio_control_seek_backwards),
    SeekForwards(R.string.audio_control_seek_forwards),
    SkipToNext(R.string.audio_control_skip_to_next),
}

enum class PlaybackLabel(override val resId: Int) : Label {
    Play(R.string.audio_control_play),
    Pause(R.string.audio_control_pause),
}
