package app.compose.content

import app.privovan.qr.PrivoVanQrCodeViewModel
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Success
import push.viewmodel.PushActionHandler
import push.viewmodel.PushViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import app.podcast.ActiveEpisodeTracker
import sheet.SheetState
import androidx.work.OneTimeWorkRequestBuilder
import app.push.PushTokenStore
import app.dispatch6.MultiTypeHandler
import data.categories.CategoryApi
import nl.garnolin.donaldduck.data.push.remote.CategoriesResponse
import push.pushCall
import nl.garnolin.donaldduck.data.push.subscribe.SubscribePushWorker
import nl.garnolin.donaldduck.presentation.push.FirebasePushService

/**
 * A suspend block that [kind] picks, over what its caller captured ([first], [second]). The first
 * commit launches it from several classes under this name but holds no class for it; the kinds are
 * written as their callers come into the build: 1 is PrivoVanQrCodeViewModel's load (the selected
 * profile's QR code, reported as loading, then as the load's result; a failure also raises the
 * error flag), 2 is PushViewModel.collectPush, 25 is FirebasePushService.onNewToken (the service
 * and the new token), 29 is ActiveEpisodeTracker's items. The two-argument form that
 * SubscriptionManager.subscribe builds (the push API handler and the category group id, named
 * coroutineDispatcherProvider and url there) has no kind
 * of its own: it runs as [CATEGORY_GROUP], the push backend's category group as a
 * result. Any other kind throws AssertionError.
 */
class CoroutineTask(
    private val first: Any?,
    private val second: Any?,
    @Suppress("unused") private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    constructor(coroutineDispatcherProvider: MultiTypeHandler, url: String) : this(coroutineDispatcherProvider, url, null, CATEGORY_GROUP)

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        1 -> {
            val viewModel = first as PrivoVanQrCodeViewModel
            viewModel.getContent().postValue(Loading<Nothing>())
            val result = viewModel.hasCodeUseCase(viewModel.profileRepository.getSelectedProfile())
            viewModel.getContent().postValue(result)
            if (result is Failure) viewModel.getErrors().postValue(true)
            Unit
        }
        // PushViewModel.collectPush: the device's push topics from the push backend, each result
        // handed to the view model's PushActionHandler (0 the topics, 1 loading, 2 a failure).
        2 -> {
            val viewModel = first as PushViewModel
            (viewModel.pushRepository.loadPushToken() as Flow<*>).collect { result ->
                when (result) {
                    is Success<*> -> PushActionHandler(viewModel, 0).invoke(result.data)
                    is Loading<*> -> PushActionHandler(viewModel, 1).invoke(true)
                    is Failure -> PushActionHandler(viewModel, 2).invoke(result.errorType)
                    else -> Unit
                }
            }
        }
        // sheet.SubscriptionAction, the sheet's scrim tap (SheetContent's onTap): hide the sheet,
        // then run the dismiss action.
        20 -> {
            (first as SheetState).hide()
            (second as () -> Any?).invoke()
        }
        // The new token goes to the push registrar, which the service holds as analyticsTracker:
        // it replaces the stored token, and the device is subscribed again under it (the stored
        // categories were registered for the old token, so they are cleared and the subscribe
        // worker, which subscribes when none are stored, is enqueued on the registrar's WorkManager).
        25 -> {
            val registrar = (first as FirebasePushService).analyticsTracker
            registrar.storage.genericPreferences.put(PushTokenStore.PUSH_TOKEN_PREFS_KEY, second as String)
            registrar.storage.genericPreferences.remove(PushTokenStore.PUSH_SUBSCRIBED_CATEGORIES_KEY)
            registrar.tokenProvider.enqueue(OneTimeWorkRequestBuilder<SubscribePushWorker>().build())
            Unit
        }
        // ActiveEpisodeTracker: each pair of the current playable and the playback state's list
        // makes that list the tracker's items (the playable re-reads it as it changes).
        29 -> {
            val tracker = second as ActiveEpisodeTracker
            (first as Flow<*>).collect { pair -> tracker.itemsState.value = (pair as Pair<*, *>).second }
        }
        CATEGORY_GROUP -> pushCall({ response: CategoriesResponse -> response }) {
            ((first as MultiTypeHandler).primary as CategoryApi).getCategoryGroup(second as String)
        }
        else -> throw AssertionError(kind)
    }

    private companion object {
        /** The kind of the two-argument form (which has no kind of its own). */
        const val CATEGORY_GROUP = -1
    }
}
