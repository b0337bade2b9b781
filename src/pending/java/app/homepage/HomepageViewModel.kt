package app.homepage

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.g0_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.backgrounds.UseCase
import app.feed.model.ClaimingState
import app.feed.model.UnclaimedState
import app.content.HomepageManager
import app.giveaway.TaskCallbackHolder
import personalized.DeepLinkParser
import app.homepageui.GIVEAWAY_CLAIM_DELAY
import app.homepage2.HomepageItemProcessor
import app.logging.AppLog
import ui.text.ClosableScope
import app.privovan.result.Success
import app.ui.ActionType
import app.util.loadSelectedItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.homepage.Type

class HomepageViewModel(
    manager: HomepageManager,
    interactionDelegate: HomepageViewModel2,
    backgroundsRepository: UseCase,
    secondaryRepository: HomepageItemProcessor,
    giveawayRepository: TaskCallbackHolder,
    dispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
    screenTracker: ClosableScope
) : ViewModel(),
HomepageViewModel2 by interactionDelegate, DefaultLifecycleObserver {

    var collectJob: Job? = null
    val type: Type
    val screenTracker: ClosableScope = screenTracker

    val state: HomepageManager = manager
    val interactionDelegate: HomepageViewModel2 = interactionDelegate
    val backgroundsRepository: UseCase = backgroundsRepository
    val secondaryRepository: HomepageItemProcessor = secondaryRepository
    val giveawayRepository: TaskCallbackHolder = giveawayRepository
    val dispatcher: CoroutineDispatcher = dispatcher

    val itemsLiveData = MutableLiveData<Any?>()
    val refreshStateLiveData = g0_2<Any?>(1)
    val messageLiveData = g0_2<Any?>(1)
    val successLiveData = g0_2<Any?>(1)

    init {
        // Only a missing "configuration" entry falls back to Discovery; any saved string goes
        // through Type.parseType as it is.
        type = savedStateHandle.get<String>("configuration")?.let {
            Type.parseType(it)
        } ?: Type.Discovery
        // The manager is closed together with this ViewModel when it is cleared.
        addCloseable(state)
        // Assigned before restartCollecting launches the first load, so that load starts with this
        // page's type already on the manager.
        state.type = type
        restartCollecting()
    }

    override fun onStart(owner: LifecycleOwner) {
        val manager = state
        val uiState = manager.uiState
        val success = uiState.value as? Success<*>
        if (success != null) {
            // A Success whose data is not a List throws here.
            val items = success.data as List<*>
            val jobs = manager.jobs
            if (manager.type.isDiscover()) {
                // Only one progress job runs at a time on the discover page
                jobs["progress_job"]?.cancel(null)
                val scope = manager.scope
                // Kept under "progress_job" so a later onStart or reportLastViewedItem can cancel
                // it.
                jobs["progress_job"] = scope.launch(scope.dispatcher) { manager.trackProgress(uiState) }
            }
            manager.updateItems(uiState, items)
        }
    }

    fun restartCollecting() {
        refreshStateLiveData.k(null)
        // Cancelling first keeps at most one loadSection running on this ViewModel.
        collectJob?.cancel(null)
        collectJob = viewModelScope.launch(dispatcher) { loadSection() }
    }

    fun handleInteraction(interaction: HomepageInteraction) {
        viewModelScope.launch(dispatcher) { onInteraction(type, interaction) }
    }

    suspend fun claimGiveaway(request: GiveawayCard): Unit {
        val objectAnimatorId = request.id
        val lambdaResult = request.result
        AppLog.logger.debug("Attempting at claiming giveaway ($objectAnimatorId)...")
        // A present result means the claim has already finished. A null message shows nothing,
        // even when the claim succeeded.
        if (lambdaResult != null) {
            val claimSuccessful: Boolean = lambdaResult.first as Boolean
            val successMessage: String? = lambdaResult.second as String?
            if (successMessage == null) {
                return Unit
            }
            if (claimSuccessful) {
                successLiveData.i(DeepLinkParser.parse(successMessage))
                return Unit
            }
            messageLiveData.i(successMessage)
            return Unit
        }
        val fetchId = request.id
        // The card shows ClaimingState for at least GIVEAWAY_CLAIM_DELAY before the claim call.
        // The claim's own state then replaces it.
        fetchWithProgress(fetchId, ClaimingState)
        val giveawayId = request.id
        interactionDelegate.setGiveawayState(giveawayId, UnclaimedState)
        val channelToUse = GIVEAWAY_CLAIM_DELAY
        delay(channelToUse)
        flow { emit(giveawayRepository.claim(request.id)) }
            .onEach { }
            .collect { claimState -> fetchWithProgress(request.id, claimState) }
        return Unit
    }

    override fun onCleared() {
        // The key includes the type, so each page type clears its own tracker entry.
        screenTracker.clear("HomepageViewModel_$type")
    }

    fun reportLastViewedItem(position: Int, isLandscape: Boolean, devicePortrait: Boolean, discover: Boolean) {
        // Any running progress job is cancelled, even when the position turns out to be invalid.
        state.jobs["progress_job"]?.cancel(null)
        val currentState = itemsLiveData.d() as? Success<*> ?: return
        val immutableState = currentState.data as HomepageViewState? ?: return
        val itemsForDevice = if (discover) {
            // A null discover list ends the call without a log line.
            immutableState.discoverItemsProvider(isLandscape, devicePortrait) ?: return
        } else immutableState.itemsProvider(isLandscape, devicePortrait)
        // Valid positions are 0 until size, so with 5 items only 0 to 4 are reported.
        val isPositionApplicable = position >= 0 && position < itemsForDevice.size
        if (!isPositionApplicable) {
            AppLog.logger.warn("Got an invalid position($position) for the last viewed item")
        } else {
            AppLog.logger.debug("Reporting last viewed item with position: $position")
            viewModelScope.launch(dispatcher) { reportItem(position, itemsForDevice) }
        }
    }

    suspend fun fetchWithProgress(
        homepageType: String,
        errorListener: ActionType
    ): Unit {
        // Only items whose id equals homepageType get the new state. All others are returned
        // unchanged.
        loadSelectedItem(
            state,
            { item -> item.id == homepageType },
            { item -> if (item.id == homepageType) item.withState(errorListener) else item }
        )
        return Unit
    }

    fun refreshDiscover(fromBackground: Boolean) {
        AppLog.logger.info("Refreshing discover page...")
        viewModelScope.launch(dispatcher) { refreshPage(fromBackground) }
        // This cancels only the previous collection, not the refresh launched above.
        restartCollecting()
    }
}
