/*
 * Runs handleAction on the activity's dispatcher, then branches on its result. On success it
 * starts AmaliaAuthGateActivity with the content type and action queue as extras and finishes the
 * overlay. On failure it logs, finishes the overlay and shows a long toast whose message is chosen
 * by the error's type.
 */
package amalia.auth.gate

import android.content.Intent
import android.widget.Toast
import app.model.AudioNetworkMarker
import app.model.GenericMarker
import java.util.Objects
import kotlinx.coroutines.withContext
import authcontent.AuthContent
import logging.Logger
import result.Failure
import result.ReactionResult.Success
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioNetworkException

suspend fun OverlayActivity.AuthGateFlow() {
    // withContext suspends here until handleAction completes on dispatcher, then resumes with its
    // result.
    val result = withContext(dispatcher) { handleAction() }
    when (result) {
        is Success<*> -> {
            // The success value must be an AuthContent, or this cast throws.
            val contentType = result.value as AuthContent
            val actionQueue = actionQueue()
            val intent = Intent(this, AmaliaAuthGateActivity::class.java)
            intent.putExtra("contentType", contentType)
            intent.putExtra("actionQueue", actionQueue)
            startActivity(intent)
            // The overlay is closed only after the gate activity has been started.
            cancelAndFinish()
        }
        is Failure -> {
            val error = result.e
            Objects.toString(error)
            Logger.log(6, this)
            cancelAndFinish()

            // AmaliaAudioNetworkException gets the audio network message, and every other error
            // gets the generic one.
            val errorMarker = when (error) {
                is AmaliaAudioNetworkException -> AudioNetworkMarker
                else -> GenericMarker
            }
            Toast.makeText(
                amaliaNavigator.context,
                amaliaNavigator.config.messageFor(errorMarker),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
