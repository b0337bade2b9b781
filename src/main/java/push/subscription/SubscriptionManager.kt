/*
 * Subscribes the device to push notifications in two network steps: subscribeIfNeeded stops early
 * when saved subscribed categories exist or no session can be ensured, and otherwise calls
 * subscribe. subscribe fetches the category group for the environment's categoryGroupId and passes
 * the mapped group to registerDevice. registerDevice needs a stored push token and sends a request
 * built with the current time and the environment's channelId. On success it saves the group's
 * category IDs under PUSH_SUBSCRIBED_CATEGORIES_KEY. Failures from either step are logged with the
 * Push-Backend tag rather than thrown, and Loading results are ignored.
 */
package push.subscription

import app.auth3.SessionManager2
import app.compose.content.CoroutineTask
import app.coroutines.ContinuationTask
import app.util3.NetErrors
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import app.consent2.CategoryGroup
import app.consent2.PushRepository
import app.dispatch6.MultiTypeHandler
import app.environment2.EnvironmentStorage
import app.push.PushTokenStore
import app.ui.PushConsentMapper
import clock.ClockUtils
import java.io.IOException
import kotlinx.coroutines.withContext
import logging.Logger
import nl.garnolin.donaldduck.data.push.remote.CategoriesResponse
import push.PushRegistrar

/**
 * Handles the actual subscription logic:
 * fetching categories, registering the device,
 * and persisting subscribed category IDs.
 */
class SubscriptionManager(
    val appComponent: MultiTypeHandler,
    val environmentStorage: EnvironmentStorage,
    val pushRepository: PushRegistrar,
    val authRepository: SessionManager2,
    clock: ClockUtils
) : PushRepository {

    suspend fun subscribe() {
        Logger.instance.debug("Subscribing to notifications...")

        val environment = environmentStorage.getEnvironment()
        val categoryGroupId = environment.pushEnvironment.categoryGroupId

        // Runs the category fetch on appComponent.dispatcher and casts the outcome to Result, so
        // the when below can branch on Failure, Loading or Success.
        val categoriesResult = withContext(
            appComponent.dispatcher, CoroutineTask(coroutineDispatcherProvider = appComponent, url = categoryGroupId)
        ) as Result<*>

        when (categoriesResult) {
            is Failure -> {
                // The tag is set before logging, so the IOException that wraps the error type is
                // recorded under Push-Backend.
                Logger.instance.setTag("Push-Backend")
                Logger.instance.log(IOException(categoriesResult.errorType.toString()))
            }

            is Loading -> { /* no-op */
            }

            is Success -> {
                // The Success payload is cast to CategoriesResponse; any other payload type throws
                // ClassCastException here, before registration starts.
                val categoryGroup = app.ui.PushConsentMapper.toCategoryGroup(categoriesResult.data as CategoriesResponse)
                registerDevice(categoryGroup)
            }
        }
    }

    override suspend fun subscribeIfNeeded() {
        val savedCategories = pushRepository.storage.getSubscribedCategories()
        // Any saved category ends the call here, so no session check or network request happens
        // once categories are stored.
        if (savedCategories.isNotEmpty()) return

        val authenticated = authRepository.ensureSession()
        // Without a session the subscription is skipped silently, with nothing logged or stored.
        if (!authenticated) return

        subscribe()
    }

     suspend fun registerDevice(subscription: CategoryGroup) {
        val storage = pushRepository.storage
        val pushToken = storage.getPushToken()

        // Registration cannot proceed without a token, so the method returns before building a
        // request and stores no categories.
        if (pushToken == null) {
            Logger.instance.warn("No push token available while trying to susbcribe")
            return
        }

        val environment = environmentStorage.getEnvironment()
        val channelId = environment.pushEnvironment.channelId

        val registerDeviceRequest = PushConsentMapper.buildSubscribedRequest(
            subscription, pushToken, ClockUtils.now(), channelId
        )
        // The registration request runs on appComponent.secondary, and its result is branched on
        // in the same way as the category fetch.
        val registrationResult = NetErrors.withSuspendBlock(
            appComponent.secondary, ContinuationTask(appComponent, registerDeviceRequest)
        )

        when (registrationResult) {
            is Failure -> {
                Logger.instance.setTag("Push-Backend")
                Logger.instance.log(IOException(registrationResult.errorType.toString()))
            }

            is Loading -> { /* no-op */
            }

            is Success -> {
                // Only the IDs are kept, and they are saved as a set, so a duplicate category ID
                // ends up as a single stored entry.
                val subscribedCategories = subscription.categories.map { it.categoryId }
                Logger.instance.debug("Subscribed successfully to $subscribedCategories")
                storage.genericPreferences.put(
                    PushTokenStore.PUSH_SUBSCRIBED_CATEGORIES_KEY,
                    subscribedCategories.toSet()
                )
            }
        }
    }

}
