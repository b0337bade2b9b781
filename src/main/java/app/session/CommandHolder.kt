package app.session

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import app.buttons.CommandKind
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * The callback of the audio player's media session: controllers get the custom commands of
 * [CommandKind]; the seek commands seek the player back or forward by its increments; the speed
 * command steps the playback speed through the speeds the player's speed button shows (after 2x it
 * starts again at 0.5x); items a controller adds play from their request URI.
 */
class CommandHolder : MediaSession.Callback {

    override fun onConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
    ): MediaSession.ConnectionResult {
        val sessionCommands = MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS.buildUpon()
        CommandKind.entries.forEach { sessionCommands.add(SessionCommand(it.action, Bundle.EMPTY)) }
        return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
            .setAvailableSessionCommands(sessionCommands.build())
            .build()
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle,
    ): ListenableFuture<SessionResult> {
        val player = session.player
        when (customCommand.customAction) {
            CommandKind.SeekBack.action -> player.seekBack()
            CommandKind.SeekForward.action -> player.seekForward()
            CommandKind.Speed.action -> {
                val current = player.playbackParameters.speed
                player.setPlaybackSpeed(SPEEDS.firstOrNull { it > current } ?: SPEEDS.first())
            }
            else -> return super.onCustomCommand(session, controller, customCommand, args)
        }
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
    }

    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
    ): ListenableFuture<MutableList<MediaItem>> = Futures.immediateFuture(
        mediaItems.mapTo(ArrayList()) { item ->
            val uri = item.requestMetadata.mediaUri
            if (item.localConfiguration == null && uri != null) item.buildUpon().setUri(uri).build() else item
        }
    )

    private companion object {
        val SPEEDS = floatArrayOf(0.5f, 0.8f, 1.0f, 1.2f, 1.5f, 1.8f, 2.0f)
    }
}
