package nl.garnolin.mcdpg.amalia.player.audio.error.crashlytics

import java.util.concurrent.ExecutionException

/**
 * Exception used by the audio player for Crashlytics reports, wrapping the failed [ExecutionException].
 */
public class AudioPlayerCrashlyticsThrowable(cause: ExecutionException) :
    Exception("AudioPlayerCrashlyticsThrowable: $cause", cause)
