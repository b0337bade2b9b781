package app.audio.player

import controls.AudioControl

/**
 * Used by the player screen's calls (renderPlayer,
 * AudioControlsContent): a control of the player's controls row, the one AudioControlsRow
 * (app.player.audio) hands its onControlClick.
 */
typealias ReadyControl = AudioControl

/** An action that the player screen offers beside its controls (no caller makes one yet). */
interface ActiveAction

/** The kind of an action that is active on the player screen (no caller makes one yet). */
interface ActionType
