package push

import app.consent2.CategoryGroup
import app.dispatch6.MultiTypeHandler
import app.environment2.EnvironmentStorage
import app.privovan.result.Failure
import app.privovan.result.OfflineErrorType
import app.privovan.result.Result
import app.push.PushTokenStore
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.ui.PushConsentMapper
import clock.ClockUtils
import data.categories.CategoryApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import logging.Logger
import nl.garnolin.donaldduck.data.push.subscribe.SubscribePushWorker

class PushRegistrar(
    val storage: PushTokenStore,
    val deviceApi: MultiTypeHandler,
    val environmentStorage: EnvironmentStorage,
    val tokenProvider: WorkManager,
    clock: ClockUtils,
) {
    /**
     * Always returns a flow: without a stored token it returns a single-value flow holding an
     * OfflineErrorType failure and makes no request.
     */
    suspend fun loadPushToken(): Flow<Result<CategoryGroup>> {
        val environment = environmentStorage.getEnvironment()
        val categoryGroupId = environment.pushEnvironment.categoryGroupId
        val token = storage.getPushToken()
        return if (token != null) {
            // The stored token and the environment's push category group are passed into the task.
            // (The first commit's lines of this request wait unchanged in PushRegistrarWaiting.kt.)
            flow {
                emit(pushCall(PushConsentMapper::toCategoryGroup) {
                    (deviceApi.primary as CategoryApi).getDeviceCategoryGroup(token, categoryGroupId)
                })
            }
        } else {
            val log = Logger.tree
            log.tag("DC-Squad")
            log.warn("No push token available")
            flowOf(Failure(OfflineErrorType(null)))
        }
    }

    /**
     * Without a stored token this logs at debug level and returns the failure directly, instead of
     * running on the device API dispatcher.
     */
    suspend fun registerDevice(
        category: CategoryGroup,
    ): Result<Unit> {
        val environment = environmentStorage.getEnvironment()
        val channelId = environment.pushEnvironment.channelId
        val token = storage.getPushToken()
        return if (token != null) {
            // The request is stamped with the current time and the environment's push channel.
            // (The first commit's lines of this request wait unchanged in PushRegistrarWaiting.kt.)
            val request = PushConsentMapper.buildRegisterRequest(category, token, ClockUtils.now(), channelId)
            withContext(deviceApi.dispatcher) {
                pushCall({ _: Void? -> }) { (deviceApi.primary as CategoryApi).registerDevice(request) }
            }
        } else {
            val log = Logger.tree
            log.tag("DC-Squad")
            log.debug("No push token available")
            Failure(OfflineErrorType(null))
        }
    }

    /**
     * Keeps a new push token from Firebase ([token]) in place of the stored one and has the device
     * subscribed again under it: the stored categories were registered for the old token, so they
     * are cleared and the subscribe worker is enqueued (it subscribes when none are stored).
     */
    suspend fun registerToken(token: String) {
        storage.genericPreferences.put(PushTokenStore.PUSH_TOKEN_PREFS_KEY, token)
        storage.genericPreferences.remove(PushTokenStore.PUSH_SUBSCRIBED_CATEGORIES_KEY)
        tokenProvider.enqueue(OneTimeWorkRequestBuilder<SubscribePushWorker>().build())
    }
}
