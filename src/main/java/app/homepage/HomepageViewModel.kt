package app.homepage

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.reader3.EventLiveData
import androidx.lifecycle.viewModelScope
import dagger.Lazy
import profile.appearance.BackgroundRepository
import app.media.selectImage
import app.util3.ArticleAction
import app.util3.BitmapBlurrer
import app.util3.ChannelAction
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import app.privovan.result.Unsupported
import app.feed.model.DiscoverRow
import app.feed.model.FullWidthImage
import app.privovan.result.Failure
import app.theme4.HomeItem
import app.theme4.HomeItemWrapper
import app.ui.mapContent
import kotlinx.coroutines.coroutineScope
import nl.garnolin.donaldduck.domain.result.ResultOf
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogContent
import app.feed.model.ClaimingState
import app.feed.model.UnclaimedState
import app.content.HomepageManager
import app.giveaway.TaskCallbackHolder
import personalized.parseDeepLink
import app.homepageui.GIVEAWAY_CLAIM_DELAY
import app.homepage2.HomepageItemProcessor
import app.coroutine2.BranchingSuspendLambda
import app.homepage.events.ScreenEventHandler
import logging.Logger as AppLog
import ui.text.ClosableScope
import app.privovan.result.Success
import app.ui.ActionType
import app.util3.loadSelectedItem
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
    backgroundsRepository: Lazy<BackgroundRepository>,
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
    val backgroundsRepository: Lazy<BackgroundRepository> = backgroundsRepository
    val secondaryRepository: HomepageItemProcessor = secondaryRepository
    val giveawayRepository: TaskCallbackHolder = giveawayRepository
    val dispatcher: CoroutineDispatcher = dispatcher

    val itemsLiveData = MutableLiveData<ResultOf<List<HomeItem>>>()
    val refreshStateLiveData = MutableLiveData<Boolean>()
    val messageLiveData = EventLiveData<String>()
    val successLiveData = EventLiveData<Any?>()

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

    fun restartCollecting() {
        refreshStateLiveData.postValue(true)
        // Cancelling first keeps at most one loadSection running on this ViewModel.
        collectJob?.cancel(null)
        collectJob = viewModelScope.launch(dispatcher) { loadSection() }
    }

    fun handleInteraction(interaction: Any) {
        viewModelScope.launch(dispatcher) { onInteraction(type, interaction) }
    }

    suspend fun claimGiveaway(request: GiveawayCard): Unit {
        val objectAnimatorId = request.id
        val lambdaResult = request.extra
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
                successLiveData.postValue(parseDeepLink(successMessage))
                return Unit
            }
            messageLiveData.postValue(successMessage)
            return Unit
        }
        val fetchId = request.id
        // The card shows ClaimingState for at least GIVEAWAY_CLAIM_DELAY before the claim call.
        // The claim's own state then replaces it.
        fetchWithProgress(fetchId, ClaimingState.INSTANCE)
        val giveawayId = request.id
        interactionDelegate.setGiveawayState(giveawayId, UnclaimedState.INSTANCE)
        val channelToUse = GIVEAWAY_CLAIM_DELAY
        delay(channelToUse)
        flow { emit(giveawayRepository.claim(request.id)) }
            .onEach { }
            .collect { claimState -> fetchWithProgress(request.id, claimState) }
        return Unit
    }

    fun reportLastViewedItem(position: Int, isLandscape: Boolean, devicePortrait: Boolean, discover: Boolean) {
        // Any running progress job is cancelled, even when the position turns out to be invalid.
        state.jobs["progress_job"]?.cancel(null)
        val currentState = itemsLiveData.value as? ResultOf.Success<List<HomeItem>> ?: return
        // The secondary list shows what the view model posts to secondaryItems.
        val itemsForDevice = (if (discover) secondaryItems.value else currentState.value) ?: return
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
        viewModelScope.launch(dispatcher) { toggleSelection(fromBackground) }
        // This cancels only the previous collection, not the refresh launched above.
        restartCollecting()
    }
    /** The secondary list (the tiles beside the discover feed on large screens). */
    val secondaryItems = MutableLiveData<List<HomeItem>>()

    /** Whether the page's particles (its confetti) are playing. */
    val particlesActive = MutableLiveData(false)

    /** A pull to refresh: the page is loaded again, the refresh tracked as a swipe's (the delegate's toggleSelection). */
    fun refresh() = refreshDiscover(true)

    /** The dispatcher of the popup's result (ScreenEventHandler kinds 1 and 10). */
    val ioContext: CoroutineDispatcher get() = dispatcher

    /** The popup's result (ScreenEventHandler kinds 1 and 10): the birthday popup's opens the reader (BranchingSuspendLambda kind 27). */
    suspend fun showFeatureDialog(content: FeatureDialogContent) = BranchingSuspendLambda(content, this, null, 27).invoke(null)

    /** The error view's retry (HomepageFragmentAction kind 0): the refresh. */
    fun loadDiscoverPage() = refresh()

    fun setParticlesActive(active: Boolean) {
        particlesActive.postValue(active)
    }

    /** A button of the global popup (FeatureDialogFragment's result) was pressed on this page: its content is handled on [ioContext]. */
    fun handleDialogClick(content: FeatureDialogContent) {
        ScreenEventHandler(1, this).invoke(content)
    }

    /**
     * Loads this page's homepage through the manager and shows it: each load's rows become the
     * adapter's items (mapContent, one row item each), a failure the error; either ends the refresh.
     */
    suspend fun loadSection(): Unit = coroutineScope {
        launch { state.loadPage() }
        state.uiState.collect { result ->
            when (result) {
                is Success<*> -> itemsLiveData.postValue(ResultOf.Success(toHomeItems(result.data as List<DiscoverRow>)))
                is Failure -> itemsLiveData.postValue(ResultOf.Failure(result.errorType))
                else -> return@collect
            }
            refreshStateLiveData.postValue(false)
        }
    }

    /** A card's, carousel's or tile's interaction on page [type]: a giveaway's claim, a poll's vote, a quiz's answer. */
    suspend fun onInteraction(type: Type, interaction: Any) {
        AppLog.logger.debug("Interaction on the $type page: $interaction")
        when (interaction) {
            is ClickGiveaway -> claimGiveaway(interaction.item as GiveawayCard)
            // The poll's vote goes to the backend through the discover delegate; with its result the page is loaded again.
            is AnswerPoll -> interactionDelegate.onPollAnswered(interaction) { restartCollecting() }
            // The answered quiz shows its options as answered (QuizEntryMapper).
            is AnswerQuiz -> {
                interactionDelegate.onQuizAnswered(interaction)
                state.answerQuiz(interaction)
            }
            is ClickTitleBar -> when (val item = interaction.item) {
                is HomeCard -> if (!interactionDelegate.onTitleBarClicked(type, item)) openCategory(item)
                is Carousel -> openCarousel(item)
            }
            // An empty carousel's button and a carousel's item go to the discover delegate: the
            // followed carousel's button opens the comics overview, any other the library tab; an
            // item opens what it links to (a comic or an edition in the reader, a game; character
            // and theme pages wait with their screens); an item that links nowhere is unsupported.
            is ClickEmptyCarousel -> interactionDelegate.onCarouselEmptyButtonClicked(type, interaction.carousel)
            is ClickCarouselItem -> interactionDelegate.onCarouselItemClicked(type, interaction.carousel, interaction.item, interaction.imageView)
            is ClickTile -> when (val tile = interaction.tile) {
                // A navigation tile opens the page of its configuration (a sub homepage) under its
                // title.
                is Navigation -> interactionDelegate.themeState.postValue(tile.configuration to (tile.detailPageTitle ?: tile.title))
                // A content tile opens the category of its kind (its tags' posts under its title)
                // through the discover delegate.
                is Content -> interactionDelegate.onTileClicked(type, tile, interaction.imageView)
                // A tag tile goes to the discover delegate as its promo tile, which opens what its
                // link names: a game; a comic or an edition in the reader (an edition link without
                // an id the editions); a theme or character, on the discover page, the reader's
                // recommendations of the tile's first tag (elsewhere its topic page, which waits
                // with its screen); any other link is unsupported.
                is Tag2 -> interactionDelegate.onTileClicked(type, tile, interaction.imageView)
                else -> Unit
            }
            // A reader or birthday card opens the reader at its comic or edition; an image card
            // opens its image, shown whole.
            is ClickItem -> when (val card = interaction.item) {
                is ReaderCard -> openReader(card.contentType)
                is BirthdayCard -> openReader(card.contentType)
                else -> (card as? ImageItem)?.images?.let(::selectImage)?.let {
                    interactionDelegate.headerState.postValue(it.uri)
                }
            }
        }
    }

    /**
     * A carousel's title bar opens its overview, as the discover delegate's does: the editions
     * carousel the editions; a carousel without a call to action opens nothing; any other is
     * unsupported.
     */
    private fun openCarousel(carousel: Carousel) {
        when {
            carousel.callToAction.isNullOrEmpty() -> AppLog.logger.debug("Not navigating since there's no call to action")
            carousel is Editions -> interactionDelegate.comicEvents.postValue(OpenEditions)
            else -> interactionDelegate.errorState.postValue(Unsupported)
        }
    }

    /** A card's link opens the reader at its comic or edition; other links open nothing here. */
    private fun openReader(action: BitmapBlurrer?) {
        when (action) {
            is ChannelAction -> action.channelId?.let { interactionDelegate.navigationState.postValue(ReaderMode.Comic(it)) }
            is ArticleAction -> action.articleId?.let { interactionDelegate.navigationState.postValue(ReaderMode.Edition(it)) }
            else -> Unit
        }
    }

    /**
     * A card's title bar that the discover delegate does not read (its quiz, poll, post and QA cards
     * open their category there): without a call to action it opens nothing; else it is unsupported.
     */
    private fun openCategory(card: HomeCard) {
        if (card.callToAction().isNullOrEmpty()) {
            AppLog.logger.debug("Not navigating since there's no call to action")
            return
        }
        interactionDelegate.errorState.postValue(Unsupported)
    }

    /** Reports the item at [position] of [items] as the last one seen on this page. */
    suspend fun reportItem(position: Int, items: List<HomeItem>) {
        // Logs only: nothing reads it back; the manager's progress job that would (trackProgress) waits.
        AppLog.logger.debug("Last viewed item on the $type page: ${items[position]}")
    }

    // The full-width image is the page's header, not a card (HomepageItemProcessor.filterCardItems).
    private fun toHomeItems(rows: List<DiscoverRow>): List<HomeItem> =
        rows.flatMap { it.items }.filter { it !is FullWidthImage }
            .mapIndexed { index, item -> HomeItemWrapper(mapContent(item, index)) }
}
