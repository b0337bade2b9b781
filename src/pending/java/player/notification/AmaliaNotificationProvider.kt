package player.notification

import ag.i1_2
import ag.p0_2
import app.dispatch2.n_2
import android.content.Context
import androidx.media3.session.a_2
import androidx.media3.session.b_2
import buttons.ButtonState
import app.callbacks.l_2
import app.callbacks.m1_2
import commands.MediaCommands
import e4.s_2
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule

internal class AmaliaNotificationProvider(
    private val mediaCommands: MediaCommands,
    private val buttonState: ButtonState,
    context: Context,
    amaliaPlayerAudioModule: AmaliaPlayerAudioModule,
) : b_2(
    context,
    n_2(10),
    b_2.g,
) {
    init {
        this.f = amaliaPlayerAudioModule.mediaNotificationIcon
    }

    override fun a(
        mediaSession: m1_2,
        mediaButtons: p0_2<a_2>,
        builder: s_2,
        actionFactory: l_2
    ): IntArray {
        var mediaButtons: p0_2<a_2> = mediaButtons
        val previousButton =
            mediaButtons.firstOrNull { it.b == 1 }
        // Only the first button whose b is 1 is moved. If none matches, the list goes to the
        // superclass unchanged.
        if (previousButton != null) {
            val newMediaButtons = mediaButtons.toMutableList().apply {
                remove(previousButton)
            }

            // The index is taken after removal, so it counts positions in the shortened list.
            val indexToInsertBefore =
                newMediaButtons.indexOf(buttonState.precedingButton).plus(1)
            // insert right after the preceding button, or at the front if it is absent
            newMediaButtons.add(indexToInsertBefore, previousButton)
            mediaButtons = p0_2.w(newMediaButtons)
        }
        return super.a(mediaSession, mediaButtons, builder, actionFactory)
    }

    override fun c(
        session: m1_2,
        playerCommands: x5.p0_2,
        customLayout: p0_2<a_2>,
        showPauseButton: Boolean
    ): i1_2<a_2> {
        // The passed-in playerCommands are ignored; buttons are built from
        // mediaCommands.availableCommands() instead.
        return super.c(
            session,
            mediaCommands.availableCommands(),
            customLayout,
            showPauseButton
        )
    }
}
