package controls

/**
 * The controls of the player's controls row (app.player.audio.AudioControlsRow). The skip controls
 * carry whether they can be used; the others always can.
 */
sealed interface AudioControl

data class SkipToPreviousControl(val enabled: Boolean) : AudioControl

data object SeekBackwardsControl : AudioControl

data object PlayPauseControl : AudioControl

data object SeekForwardsControl : AudioControl

data class SkipToNextControl(val enabled: Boolean) : AudioControl
