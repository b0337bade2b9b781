package nl.garnolin.mcdpg.amalia.model.exception

/**
 * Folds an HTTP response code into a backend error code of its range, e.g. 404 gives -11404 for
 * audio, -1404 for video and -21404 for config.
 */
internal fun Int.buildAudioBackendErrorCode(): Int = AmaliaException.ERROR_CODE_AUDIO_BACKEND - this

internal fun Int.buildVideoBackendErrorCode(): Int = AmaliaException.ERROR_CODE_VIDEO_BACKEND - this

internal fun Int.buildConfigBackendErrorCode(): Int = AmaliaException.ERROR_CODE_CONFIG_BACKEND - this
