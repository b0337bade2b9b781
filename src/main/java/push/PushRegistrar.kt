/*
 * Reads the stored push token and the current environment, then either starts a push request or
 * reports an offline failure when no token is stored. loadPushToken builds a task from the token
 * and the environment's push category group id, wraps it in a flow with an error handler and maps
 * its results. registerDevice builds a register request for a consent category and runs it on the
 * device API's dispatcher. Both methods read the environment before the token, and both log under
 * the same tag when the token is missing.
 */
package push

import actions.ActionBlock
import clock.ClockUtils
import app.ui.PremiumMessageKt
import app.ui.PushConsentMapper
import app.dispatch6.MultiTypeHandler
import app.consent2.CategoryGroup
import app.push.PushTokenStore
import app.environment2.EnvironmentStorage
import app.privovan.result.Failure
import app.privovan.result.OfflineErrorType
import androidx.work.WorkManager
import flows.MappedFlow
import flows.SingleValueFlow
import handlers.ErrorHandler
import logging.Logger
import mappers.ResultMapper
import tasks.SuspendTask
import util.Coroutines

class PushRegistrar(
    val storage: PushTokenStore,
    val deviceApi: MultiTypeHandler,
    val environmentStorage: EnvironmentStorage,
    val tokenProvider: WorkManager,
    clock: ClockUtils,
) {
    /**
     * Both branches return a flow: a mapped task flow when a token exists, otherwise a
     * single-value flow holding an offline failure.
     */
    suspend fun loadPushToken(): Any {
        val environment = environmentStorage.getEnvironment()
        val categoryGroupId = environment.pushEnvironment.categoryGroupId
        val token = storage.getPushToken()
        return if (token != null) {
            // The stored token and the environment's push category group are passed into the task.
            val flow =
                PremiumMessageKt.withErrorHandler(
                    PremiumMessageKt.buildFlow(SuspendTask(this, token, categoryGroupId, null, 6)),
                    ErrorHandler(6),
                )
            MappedFlow(ResultMapper(21), flow)
        } else {
            val log = Logger.tree
            log.tag("DC-Squad")
            log.warn("No push token available")
            SingleValueFlow(0, Failure(OfflineErrorType(null)))
        }
    }

    suspend fun registerDevice(
        category: CategoryGroup,
    ): Any? {
        val environment = environmentStorage.getEnvironment()
        val channelId = environment.pushEnvironment.channelId
        val token = storage.getPushToken()
        return if (token != null) {
            // The request is stamped with the current time and the environment's push channel.
            val request = PushConsentMapper.buildRegisterRequest(category, token, ClockUtils.now(), channelId)
            // The action block for the request runs on the device API's own dispatcher, and
            // whatever that yields is returned.
            Coroutines.runOn(deviceApi.dispatcher, ActionBlock(deviceApi, request, null, 11))
        } else {
            val log = Logger.tree
            log.tag("DC-Squad")
            log.debug("No push token available")
            // Unlike loadPushToken, a missing token here returns the failure directly rather than
            // inside a flow, and it logs at debug level instead of warn.
            Failure(OfflineErrorType(null))
        }
    }
}
