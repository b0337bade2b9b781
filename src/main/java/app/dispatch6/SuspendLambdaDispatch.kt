package app.dispatch6

import app.args.SuspendTask
import app.auth3.AuthRetryInterceptor
import app.privovan.result.Result
import app.collection2.ProfileSyncCoroutine
import app.comic.ResultTransform
import app.constraints.ConstraintsCombiner
import backgrounds.BackgroundsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import nl.garnolin.donaldduck.presentation.push.FirebasePushService
import profile.appearance.BackgroundRepository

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
        5 -> refreshTokenFlow(captured as AuthRetryInterceptor)
        8 -> pushPendingToken(captured as FirebasePushService)
        16 -> loadBackgrounds(captured as BackgroundsViewModel)
        else -> throw AssertionError(caseId)
    }

    private suspend fun refreshTokenFlow(task: AuthRetryInterceptor): Any? {
        task.refresher.handleSessionExpired()
        return Unit
    }

    private suspend fun pushPendingToken(service: FirebasePushService): Any? {
        val repository = service.authenticationRepository
        return repository.ensureSession()
    }

    private suspend fun loadBackgrounds(holder: BackgroundsViewModel): Any? {
        val repository = holder.store as BackgroundRepository
        val source = flow<Any?>(ProfileSyncCoroutine(repository, null, 26))
        val flows = arrayOf(
            source.onStart(ResultTransform(2, null, 26)),
            repository.observeBackground("BackgroundsViewModel"),
        )
        // combine emits only after both flows have produced at least one value.
        @Suppress("UNCHECKED_CAST")
        combineTransform(*flows as Array<Flow<Result<*>?>>, transform = ConstraintsCombiner(3, null, 2) as suspend FlowCollector<Any?>.(Array<Result<*>?>) -> Unit)
            .collect(SuspendTask(25, holder))
        return Unit
    }
}
