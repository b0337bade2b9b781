/*
 * Computes parts of the current audio page from the view model, chosen by kind. Kinds 0 and 1 hide
 * the menu and return Unit, kind 2 builds the full option list, kind 3 filters that list down to
 * the shown options, and any other kind builds the page state. Nothing is cached: each call reads
 * the view model's current values. The state branch gathers queue, index, media, item and settings
 * values into one Ready value, or returns Empty when inputs are missing or out of range.
 */
package app.audio.player

import common.isPlaying
import content.AudioType
import currentaudio.AudioPremiumState
import currentaudio.CurrentAudioOption
import app.playback.actions.CurrentAudioQueueItem
import currentaudio.CurrentAudioViewState
import currentaudio.NextItemAction
import app.playback.actions.PauseAction
import app.playback.actions.PlayAction
import currentaudio.PreviousItemAction
import app.playback.actions.StopAction
import features.Feature
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import media.MediaRange
import app.playable.ArticleTypeData
import playable.DefaultTypeData
import app.playable.PodcastTypeData
import playback.PlaybackSpeed
import amalia.player.state.BufferingState
import amalia.player.state.CompletedState
import amalia.player.state.ErrorState
import playerstate.IdleState
import playerstate.LoadingState
import amalia.player.state.PausedState
import amalia.player.state.PlayingState
import strings.StringKey
import util.totalDurationMillis

/**
 * Applies rules for building the [CurrentAudioViewState] and the option lists of the current audio page.
 * [kind] selects what an instance produces.
 */
internal class CurrentAudioStateCalculator(
    private val viewModel: CurrentAudioViewModel,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            // Both kinds only hide the menu, then fall through to the Unit return below.
            0 -> viewModel.setMenuVisible(false)
            1 -> viewModel.setMenuVisible(false)
            2 -> {
                // The order is ChangeSpeed then ShowQueue. ChangeSpeed is left out only for a
                // livestream and is kept when there is no current item, so a livestream with the
                // queue enabled yields just ShowQueue.
                val options = ArrayList<CurrentAudioOption>()
                val currentItem = viewModel.currentItem
                if (currentItem == null || !currentItem.isLivestream) {
                    options.add(CurrentAudioOption.ChangeSpeed)
                }
                if (viewModel.queueEnabled) {
                    options.add(CurrentAudioOption.ShowQueue)
                }
                return options.toList()
            }
            3 -> {
                val visibleOptions = ArrayList<CurrentAudioOption>()
                for (option in viewModel.options.value) {
                    val isVisible = when (option) {
                        CurrentAudioOption.ChangeSpeed -> {
                            // With no media or no playback parameters the speed is null, and null
                            // compares unequal to 1.0f, so the option stays visible; a speed of
                            // 1.5 also shows it.
                            val speed = viewModel.currentMedia.value?.playbackParameters?.let { parameters ->
                                PlaybackSpeed(parameters.speed)
                            }
                            // Hidden when the speed is exactly 1.0.
                            speed?.value != 1.0f
                        }
                        // ShowQueue follows the view model's showQueueOption flag, not the
                        // queueEnabled check used by kind 2.
                        CurrentAudioOption.ShowQueue -> viewModel.showQueueOption.value
                    }
                    if (isVisible) {
                        visibleOptions.add(option)
                    }
                }
                return visibleOptions
            }
            else -> return createState()
        }
        return Unit
    }

    private fun createState(): CurrentAudioViewState {
        val mediaAction = viewModel.currentMedia
        val queue = viewModel.queue
        // If either value is missing, the method returns Empty before the queue is mapped.
        val durationMillis = viewModel.progress.value ?: return CurrentAudioViewState.Empty
        val currentIndex = viewModel.getCurrentIndex() ?: return CurrentAudioViewState.Empty
        val queueItems = queue.value.map { item ->
            CurrentAudioQueueItem(item.id, item.imageUrl, item.title, item.isPremium)
        }
        val queueIndices = queueItems.indices
        // The value read from progress is checked as an index together with currentIndex, and both
        // must lie in 0 until the queue size. With 3 items, an index of 3 falls through to Empty
        // at the end.
        if (queueIndices.contains(durationMillis) && queueIndices.contains(currentIndex)) {
            val currentItem = viewModel.currentItem
            // Share info is exposed only when there is a current item and the Share feature is
            // configured.
            val shareInfo = if (currentItem == null) {
                null
            } else if (!viewModel.features.config.hasFeature(Feature.Share)) {
                null
            } else {
                currentItem.shareInfo
            }
            val playbackState = mediaAction.value?.playbackState
            val isPlaying = playbackState != null && playbackState.isPlaying()
            val isLiveStream = currentItem != null && currentItem.isLivestream
            // Subscribers-only is checked before live, so a subscribers-only livestream reports
            // Premium.
            val audioPremiumState = when {
                currentItem != null && currentItem.isSubscribersOnly -> AudioPremiumState.Premium
                isLiveStream -> AudioPremiumState.Live
                else -> AudioPremiumState.None
            }
            val typeData = currentItem?.typeData
            val scheduledStart = currentItem?.scheduledStart
            val textProvider = viewModel.resources
            val locale = viewModel.settings.locale
            // The epoch millis are converted in the system default zone and compared with today in
            // that same zone. Today and yesterday use localized text. Other dates in the current
            // year read like "5 Mar" and older ones like "5 Mar 23", with month names from the
            // settings locale.
            val publicationDate = if (scheduledStart != null) {
                val scheduledLocalDate = Instant.ofEpochMilli(scheduledStart)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate()
                val today = LocalDate.now()
                val yesterday = today.minusDays(1L)
                when {
                    scheduledLocalDate == today -> textProvider.getText(StringKey.Today)
                    scheduledLocalDate == yesterday -> textProvider.getText(StringKey.Yesterday)
                    scheduledLocalDate.year == today.year ->
                        scheduledLocalDate.format(DateTimeFormatter.ofPattern("d MMM", locale))
                    else -> scheduledLocalDate.format(DateTimeFormatter.ofPattern("d MMM yy", locale))
                }
            } else {
                null
            }
            // The when lists each state class and null explicitly, and only Loading and Buffering
            // count as buffering.
            val isBuffering = when (playbackState) {
                is LoadingState, is BufferingState -> true
                is PlayingState, is PausedState, is CompletedState, is ErrorState, is IdleState, null -> false
            }
            val itemTitle = currentItem?.title
            // Null unless position, media details and total duration are all present; e.g. 30000
            // of 120000 ms gives 0.25. The division is in Float, so a zero total gives Infinity or
            // NaN instead of throwing.
            val progressFraction = viewModel.getDurationMillis()?.let { position ->
                viewModel.getCurrentMediaDetails()?.let { mediaDetails ->
                    mediaDetails.totalDurationMillis()?.let { total ->
                        position.toFloat() / total
                    }
                }
            }
            val audioDuration = viewModel.getDurationMillis()?.let { position ->
                viewModel.toAccessibleDuration(position)
            }
            // Only a MediaRange contributes a length, end minus start, e.g. 10000 to 70000 gives
            // 60000 ms; other media details give 0.
            val clipDuration = viewModel.getCurrentMediaDetails()?.let { mediaDetails ->
                val progressRange = mediaDetails as? MediaRange
                val durationMs = if (progressRange != null) progressRange.end - progressRange.start else 0L
                viewModel.toAccessibleDuration(durationMs)
            }
            val audioPlaybackSpeed = mediaAction.value?.playbackParameters?.let { parameters ->
                PlaybackSpeed(parameters.speed)
            }
            // Without playback parameters the label falls back to an empty string.
            val speedLabel = if (audioPlaybackSpeed != null) {
                PlaybackSpeed.formatSpeed(audioPlaybackSpeed.value)
            } else {
                ""
            }
            val podcastTitle = currentItem?.podcastTitle
            val disclaimer = currentItem?.disclaimer
            val isQueueEnabled = viewModel.queueEnabled
            // The order is Previous, Play, Stop, Pause, Next. The queue steps appear only with the
            // queue enabled, and Play and Pause are dropped for a livestream, so a livestream with
            // a queue gets Previous, Stop, Next.
            val audioActionList = buildList {
                val currentForActions = viewModel.currentItem
                val isLivestream = currentForActions != null && currentForActions.isLivestream
                if (isQueueEnabled) {
                    val rawIndex = viewModel.getCurrentIndex()
                    // Previous is enabled when index minus one is a valid queue position, so index
                    // 0 gives -1 and disables it.
                    val skipPreviousEnabled = if (rawIndex != null) {
                        val size = queue.value.size
                        val index = rawIndex - 1
                        index >= 0 && index < size
                    } else {
                        false
                    }
                    add(PreviousItemAction(skipPreviousEnabled))
                }
                if (!isLivestream) {
                    add(PlayAction)
                }
                add(StopAction)
                if (!isLivestream) {
                    add(PauseAction)
                }
                if (isQueueEnabled) {
                    val rawIndex = viewModel.getCurrentIndex()
                    // Next is enabled when index plus one is below the queue size; with 3 items,
                    // index 2 gives 3 and disables it.
                    val skipNextEnabled = if (rawIndex != null) {
                        val size = queue.value.size
                        val index = rawIndex + 1
                        index >= 0 && index < size
                    } else {
                        false
                    }
                    add(NextItemAction(skipNextEnabled))
                }
            }
            val isNotLivestream = !isLiveStream
            val isPremiumPlaceholder = currentItem?.audioType == AudioType.PremiumPlaceholder
            val itemSubtitle = CurrentAudioViewModel.getItemSubtitle(typeData)
            // Only podcast type data carries an episode number, and the other types and null give
            // null.
            val episodeNumber = when (typeData) {
                is PodcastTypeData -> typeData.episodeNumber
                ArticleTypeData, DefaultTypeData, null -> null
            }
            val episodeTitle = CurrentAudioViewModel.getItemTitle(typeData)
            val mediaCount = CurrentAudioViewModel.getItemDuration(typeData)
            val isMuted = viewModel.isMuted.value
            val queueActionList = viewModel.queueNavigator.getActions(viewModel.currentItem)
            val isLoading = viewModel.isLoading.value
            // The arguments are positional, so their order must match the parameters of Ready.
            return CurrentAudioViewState.Ready(
                shareInfo,
                queueItems,
                currentIndex,
                durationMillis,
                itemTitle,
                isPlaying,
                speedLabel,
                progressFraction,
                audioDuration,
                clipDuration,
                podcastTitle,
                disclaimer,
                audioActionList,
                audioPremiumState,
                isNotLivestream,
                isPremiumPlaceholder,
                episodeNumber,
                publicationDate,
                itemSubtitle,
                episodeTitle,
                mediaCount,
                isMuted,
                queueActionList,
                isLoading,
                isBuffering
            )
        }
        // Reached when either index check above fails.
        return CurrentAudioViewState.Empty
    }
}
