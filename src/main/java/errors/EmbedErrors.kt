package errors

import android.util.Log
import app.model.AudioNetworkMarker
import app.model.GenericMarker
import app.strings.TextResolver
import logging.Logger
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioNetworkException

/*
 * The errors of app.podcast4.PodcastEmbedViewModel's failed episode load.
 */

/** The SDK error as the message shown: the network's text or the generic one, with its code. */
fun AmaliaException.toHumanReadableErrorMessage(textResolver: TextResolver) = HumanReadableErrorMessage(
    cause = this,
    errorCode = errorCode,
    message = textResolver.messageFor(if (this is AmaliaAudioNetworkException) AudioNetworkMarker else GenericMarker),
)

/** Logs the failure's [code], as given, at error priority. */
fun logError(code: Int) = Logger.log(Log.ERROR, code)
