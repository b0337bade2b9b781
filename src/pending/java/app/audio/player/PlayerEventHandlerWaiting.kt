// PlayerEventHandler: its kinds 0, 3, 5 and its default moved aside unchanged (the class is in with
// kinds 1, 2 and 4, the queue list, the video info and the loading flag, on the view model's
// queueList, videoInfo and loadingState; a waiting kind throws, as an unknown kind would). They are
// of another version of AudioPlayerViewModel: they read its `playbackState` as a state of
// Idle/Loading/Seeking markers (`app.playback.actions`, held nowhere; the view model's playbackState
// is the AudioPlayerState they call `currentMedia`), its `isMuted`, `recommendations`,
// `resourceLabels`, `resources`, `commands`, `events`, `player`, `playbackJob`, `positionJob`, held
// nowhere, its private `dispatcher`, `queueJob` and `getCurrentAudioId()`, its `internal`
// disposeJobs (a mangled name in Java), and its waiting isCurrentItemDownloaded (and
// getCurrentArtworkUrl, s23: in); they make CurrentAudioRootLoader and SeriesFetchLoader with one argument
// more than they take, over this view model where they take CurrentAudioViewModel; and they name
// `app.ui.SectionListKt` (waiting), `app.util3.ProgressConverter`, `app.ui.ErrorMessages`,
// `app.tasks2.RecommendationsTask`, `app.player.handle.SessionHandle`, `fs.e0_2`, `fs.u1_2` and
// `app.state.k1_2` (shortened names), held nowhere. Each goes back when what it names is in.
package app.audio.player

import app.playable.AmaliaAudioPlayable;
import app.player.handle.SessionHandle;
import app.player.session.PlayerSession;
import app.playback.actions.Idle;
import app.playback.actions.Loading;
import app.playback.actions.PlaybackMarker;
import app.playback.actions.Seeking;
import app.tasks2.RecommendationsTask;
import app.ui.ErrorMessages;
import app.ui.SectionListKt;
import app.util3.ProgressConverter;
import amalia.player.progress.ParcelableData;
import amalia.player.state.AudioPlayerState;
import amalia.player.state.BufferingState;
import amalia.player.state.CompletedState;
import amalia.player.state.ErrorState;
import amalia.player.state.LifecycleState;
import amalia.player.state.PausedState;
import amalia.player.state.PlaybackStatus;
import amalia.player.state.PlayingState;
import amalia.player.state.SeekingState;
import fs.e0_2;
import fs.u1_2;
import kotlinx.coroutines.CoroutineDispatcher;
import app.state.k1_2;
import kotlin.NoWhenBranchMatchedException;
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage;

// emit, kind 0
            case 0:
                return invoke((SessionHandle) obj, continuation);

// emit, kind 3
            case 3:
                return invoke((AudioPlayerState) obj, continuation);

// emit, kind 5 and the default
            case 5:
                Boolean isMuted = (Boolean) obj;
                this.viewModel.isMuted.setValue(isMuted);
                return Unit.INSTANCE;
            default:
                boolean z = ((Boolean) obj).booleanValue();
                AudioPlayerViewModel audioPlayerViewModel = this.viewModel;
                RecommendationsTask recommendationsTask = audioPlayerViewModel.recommendations;
                // The recommendations flag is set before refresh() is called, so the refresh sees
                // the new value.
                recommendationsTask.enabled = z;
                recommendationsTask.refresh();
                audioPlayerViewModel.resourceLabels.enabled = z;
                return Unit.INSTANCE;

// invoke(AudioPlayerState): kind 3's body
    private Object invoke(AudioPlayerState audioPlayerState, Continuation continuation) {
        AudioPlayerState state = audioPlayerState;
        AudioPlayerViewModel audioPlayerViewModel = this.viewModel;
        k1_2 playbackState = audioPlayerViewModel.playbackState;
        // The current media is stored before the progress check, so it updates even when no
        // progress data can be derived.
        audioPlayerViewModel.currentMedia.setValue(state);
        ParcelableData progressData = ProgressConverter.toProgressData(state);
        if (progressData != null) {
            PlaybackMarker playbackMarker = (PlaybackMarker) playbackState.getValue();
            // Idle and Loading markers are left as they are; only Seeking can be cleared here, and
            // any other marker type throws.
            if (!(playbackMarker instanceof Idle) && !(playbackMarker instanceof Loading)) {
                if (!(playbackMarker instanceof Seeking)) {
                    throw new NoWhenBranchMatchedException();
                }
                // Clear the seeking marker once the reported position is close to the seek target.
                Long endTimeMillis = SectionListKt.getEndTimeMillis(progressData);
                // The gap is compared as a float. With a seek target of 10000 ms, an end time of
                // 10090 clears the marker and 10100 does not; a null end time keeps Seeking.
                if (endTimeMillis != null && Math.abs(endTimeMillis.longValue() - ((Seeking) playbackMarker).position) < 100.0f) {
                    playbackState.setValue(Idle.INSTANCE);
                }
            }
        }
        PlaybackStatus status = state.playbackState;
        // Only errors produce output, a readable message on commands; the other listed statuses
        // need nothing here, and an unknown status throws.
        if (status instanceof ErrorState) {
            HumanReadableErrorMessage humanReadable = ErrorMessages.toHumanReadable(((ErrorState) status).exception, audioPlayerViewModel.resources);
            audioPlayerViewModel.commands.emit(humanReadable);
        } else if (!(status instanceof LifecycleState) && !(status instanceof CompletedState) && !(status instanceof BufferingState) && !(status instanceof PausedState) && !(status instanceof PlayingState) && !(status instanceof SeekingState)) {
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }

// invoke(SessionHandle): kind 0's body
    private Object invoke(SessionHandle sessionHandle, Continuation continuation) {
        AudioPlayerViewModel audioPlayerViewModel = this.viewModel;
        CoroutineDispatcher dispatcher = audioPlayerViewModel.dispatcher;
        // Old jobs are disposed first, even when the new handle is null.
        audioPlayerViewModel.disposeJobs();
        Unit unit = Unit.INSTANCE;
        // A null handle emits an event only if a player was set before; player itself is left
        // unchanged.
        if (sessionHandle == null) {
            if (audioPlayerViewModel.player == null) {
                return unit;
            }
            audioPlayerViewModel.events.emit(unit);
            return unit;
        }
        audioPlayerViewModel.player = sessionHandle;
        AmaliaAudioPlayable currentlyPlayingItem = ((PlayerSession) sessionHandle).playable;
        audioPlayerViewModel.currentItem.setValue(currentlyPlayingItem);
        u1_2 job2 = audioPlayerViewModel.playbackJob;
        // Each previous job goes to e0_2.k with a reason text before its field is replaced.
        if (job2 != null) {
            e0_2.k(job2, "observePlayerState invoked");
        }
        audioPlayerViewModel.playbackJob = e0_2.A(androidx.lifecycle.ViewModelKt.getViewModelScope(audioPlayerViewModel), dispatcher, null, new CurrentAudioRootLoader(audioPlayerViewModel, null, 3), 2);
        u1_2 job22 = audioPlayerViewModel.positionJob;
        if (job22 != null) {
            e0_2.k(job22, "observePlayableSeriesFavoriteState invoked");
        }
        // With no current audio id, no new position job is made and the field keeps the old job.
        String currentAudioId = audioPlayerViewModel.getCurrentAudioId();
        if (currentAudioId != null) {
            audioPlayerViewModel.positionJob = e0_2.A(androidx.lifecycle.ViewModelKt.getViewModelScope(audioPlayerViewModel), dispatcher, null, new SeriesFetchLoader(audioPlayerViewModel, currentAudioId, null, 0), 2);
        }
        u1_2 job23 = audioPlayerViewModel.queueJob;
        if (job23 != null) {
            e0_2.k(job23, "observePodcastSeriesFollowedState invoked");
        }
        // The queue job is only restarted for a downloaded item that has an artwork URL.
        if (audioPlayerViewModel.isCurrentItemDownloaded()) {
            String currentArtworkUrl = audioPlayerViewModel.getCurrentArtworkUrl();
            if (currentArtworkUrl != null) {
                audioPlayerViewModel.queueJob = e0_2.A(androidx.lifecycle.ViewModelKt.getViewModelScope(audioPlayerViewModel), dispatcher, null, new SeriesFetchLoader(audioPlayerViewModel, currentArtworkUrl, null, 1), 2);
            }
        }
        return unit;
    }

