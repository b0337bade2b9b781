/*
 * Base for coded errors whose errorCode and isFatal flag shape both the exception message and the
 * map form.
 */
package nl.garnolin.mcdpg.amalia.model.exception

import java.util.HashMap

/**
 * Message example: a fatal video API error without a response code reads
 * "FatalAmaliaVideoApiException(-1000)".
 */
open class AmaliaException(
    exceptionName: String,
    val errorCode: Int,
    val isFatal: Boolean,
) : Exception("${if (isFatal) "Fatal" else ""}$exceptionName($errorCode)") {

    /**
     * Unlike the message, this string omits the exception name.
     */
    override fun toString() = toMap().toString()

    fun toMap(): HashMap<String, Any> = hashMapOf(
        "errorcode" to errorCode,
        "isFatal" to isFatal
    )

    companion object {
        // Audio codes mirror the video ones shifted by -10000, for example -1000 and -11000.
        const val ERROR_CODE_VIDEO_BACKEND = -1000
        const val ERROR_CODE_VIDEO_NOT_ALLOWED = -2000
        const val ERROR_CODE_VIDEO_PLAYBACK = -3000
        const val ERROR_CODE_VIDEO_ADS = -4000

        internal const val ERROR_CODE_VIDEO_GENERAL_NO_STREAMS = -5001
        internal const val ERROR_CODE_VIDEO_GENERAL_INVALID_URL_SOURCE = -5002
        internal const val ERROR_CODE_VIDEO_GENERAL_INVALID_STREAM = -5003

        const val ERROR_CODE_AUDIO_BACKEND = -11000
        const val ERROR_CODE_AUDIO_NOT_ALLOWED = -12000
        const val ERROR_CODE_AUDIO_PLAYBACK = -13000

        internal const val ERROR_CODE_AUDIO_GENERAL_NO_STREAMS = -15001
        internal const val ERROR_CODE_AUDIO_GENERAL_INVALID_URL_SOURCE = -15002
        internal const val ERROR_CODE_AUDIO_GENERAL_INVALID_STREAM = -15003

        const val ERROR_CODE_CONFIG_BACKEND = -21000

        internal const val ERROR_CODE_AMALIA_INTERNAL = -30000

        // Evaluates to -3000 - 7 = -3007.
        internal const val ERROR_CODE_VIDEO_PLAYBACK_HTTP_NOT_FOUND = ERROR_CODE_VIDEO_PLAYBACK - 7
    }
}
