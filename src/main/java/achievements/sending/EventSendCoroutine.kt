package achievements.sending

import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import nl.garnolin.donaldduck.data.achievements.send.EventRequest

class EventSendCoroutine(
    private val instruction: Int,
    private val owner: EventUploader,
    private val request: EventRequest,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (instruction) {
            // Any exception other than cancellation from the call or from parsing becomes a failure
            // outcome, so the caller always gets an Outcome.
            0 -> try {
                owner.service.postEvent(request).mapResponseBody()
            } catch (exception: Exception) {
                if (exception is CancellationException) throw exception
                Logger.error("Network request failed to parse, $exception")
                exception.mapExceptionToError()
            }

            else -> owner.uploadEvent(request = request)
        }
    }
}
