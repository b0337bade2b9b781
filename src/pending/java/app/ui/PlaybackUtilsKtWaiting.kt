package app.ui

// Set aside unchanged from the first-commit app/ui/PlaybackUtilsKt.kt (findIndexOfItem went into the build): PlayerFactory, Playable and AmaliaAudioPlayer are not in the build yet.

import factory.PlayerFactory
import media.Playable
import player.AmaliaAudioPlayer

fun PlayerFactory.playPlayable(
    playable: Playable,
    onAction: (AmaliaAudioPlayer) -> Unit,
) {
    val player = create(playable)
    // onAction runs before start so the caller can configure the player first.
    onAction(player)
    player.start()
}
