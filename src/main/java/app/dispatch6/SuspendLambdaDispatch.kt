package app.dispatch6

import nl.garnolin.donaldduck.presentation.push.FirebasePushService

/**
 * Runs the suspend lambda body selected by [caseId].
 */
class SuspendLambdaDispatch(
    val caseId: Int,
    val captured: Any?,
    val index: Int = 0,
) : suspend (Any?) -> Any? {
    /**
     * Picks the body by caseId and casts captured to that body's type. A mismatched type throws
     * ClassCastException, and any unlisted caseId throws AssertionError (the kinds whose classes are
     * not in the build yet wait, with the PostPresenter default, in SuspendLambdaDispatchWaiting.kt).
     */
    override suspend fun invoke(scope: Any?): Any? = when (caseId) {
        8 -> pushPendingToken(captured as FirebasePushService)
        else -> throw AssertionError(caseId)
    }

    private suspend fun pushPendingToken(service: FirebasePushService): Any? {
        val repository = service.authenticationRepository
        return repository.ensureSession()
    }

}
