/*
 * Builds the media notification from the framework's default provider, with a fixed notification
 * id and channel and a small icon from the audio module. Two overrides shape the buttons.
 * getMediaButtons takes the commands offered by mediaCommands, not those the player reports.
 * addNotificationActions moves the play/pause button to sit right after the button that
 * buttonState names as preceding it, then leaves building the actions to the superclass.
 */
package player.notification

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.media3.common.Player
import androidx.media3.session.CommandButton
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaNotification
import androidx.media3.session.MediaSession
import buttons.ButtonState
import com.google.common.collect.ImmutableList
import commands.MediaCommands
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule

internal class AmaliaNotificationProvider(
    private val mediaCommands: MediaCommands,
    private val buttonState: ButtonState,
    context: Context,
    amaliaPlayerAudioModule: AmaliaPlayerAudioModule,
) : DefaultMediaNotificationProvider(
    context,
    { DEFAULT_NOTIFICATION_ID },
    DEFAULT_CHANNEL_ID,
    DEFAULT_CHANNEL_NAME_RESOURCE_ID,
) {
    init {
        // This runs once at construction, so the icon is fixed for the provider's lifetime.
        setSmallIcon(amaliaPlayerAudioModule.mediaNotificationIcon)
    }

    override fun addNotificationActions(
        mediaSession: MediaSession,
        mediaButtons: ImmutableList<CommandButton>,
        builder: NotificationCompat.Builder,
        actionFactory: MediaNotification.ActionFactory
    ): IntArray {
        // The parameter is shadowed by a var so that the reordered copy can replace it before the
        // superclass call.
        var mediaButtons: ImmutableList<CommandButton> = mediaButtons
        val previousButton =
            mediaButtons.firstOrNull { it.playerCommand == Player.COMMAND_PLAY_PAUSE }
        // Only the first play/pause button is moved. If none matches, the list goes to the
        // superclass unchanged.
        if (previousButton != null) {
            val newMediaButtons = mediaButtons.toMutableList().apply {
                remove(previousButton)
            }

            // indexOf gives -1 when the button is absent, and plus(1) turns that into 0. For
            // example, [previous, play, next] becomes [previous, next] after the removal. previous
            // is at index 0, so play goes back in at index 1.
            val indexToInsertBefore =
                newMediaButtons.indexOf(buttonState.precedingButton).plus(1)
            // insert right after the preceding button, or at the front if it is absent
            newMediaButtons.add(indexToInsertBefore, previousButton)
            // The superclass takes an ImmutableList, so the edited mutable list is copied back
            // into one.
            mediaButtons = ImmutableList.copyOf(newMediaButtons)
        }
        return super.addNotificationActions(mediaSession, mediaButtons, builder, actionFactory)
    }

    override fun getMediaButtons(
        session: MediaSession,
        playerCommands: Player.Commands,
        customLayout: ImmutableList<CommandButton>,
        showPauseButton: Boolean
    ): ImmutableList<CommandButton> {
        // The playerCommands argument is ignored here. Only mediaCommands.availableCommands()
        // decides which command buttons are offered.
        return super.getMediaButtons(
            session,
            mediaCommands.availableCommands(),
            customLayout,
            showPauseButton
        )
    }
}
