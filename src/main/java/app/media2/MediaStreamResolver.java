/*
 * Sends a queue item on for playback, tagged with the mode and stream type of what is playing now.
 * It reads the current playable from the tracker's playback source, takes its player playback mode
 * and maps its stream type to Audio or Video. Podcast items then go to the stream loader inside
 * withContext on its coordinator. Playable queue items are rebuilt with new tracking parameters
 * and passed to the cache repository's ensureStreamType. The result is the suspended marker or
 * Unit.
 */
package app.media2;

import app.animation.values.StateMachineLambda;
import app.auth5.AuthGate;
import app.auth5.AuthStore;
import app.playable.AmaliaAudioPlayable;
import app.playable.AudioTrackingParameters;
import app.playable.PlayerPlaybackMode;
import app.playable.PlaybackMode;
import app.playable2.ChapterItem;
import app.playable2.PodcastItem;
import app.playable2.PlayableQueueItem;
import app.playback3.StreamCache;
import app.playback3.StreamLoader;
import app.podcast.ActiveEpisodeTracker;
import app.stream.StreamType;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Hands a queue item to the stream loader or the stream cache, carrying over the current playback mode and stream type.
 */
public final class MediaStreamResolver {

    /**
     * Supplies playbackSource, whose current playable gives the inherited playback mode and stream
     * type.
     */
    public final ActiveEpisodeTracker config;

    public final StreamLoader dataSource;

    public final StreamCache cacheStore;

    public MediaStreamResolver(ActiveEpisodeTracker config, StreamLoader dataSource, AuthStore authStore, AuthGate authGate, StreamCache cacheStore) {
        this.config = config;
        this.dataSource = dataSource;
        this.cacheStore = cacheStore;
    }

    public final Object resolveStream(ChapterItem chapterItem, PlaybackMode playbackMode, Continuation continuation) {
        PlayerPlaybackMode playbackMode2;
        var originalPlayable = this.config.playbackSource;
        AmaliaAudioPlayable currentPlayable = originalPlayable.currentPlayable();
        AudioTrackingParameters audioTrackingParameters;
        // The current playable, its tracking parameters or its player mode may each be missing,
        // and any gap falls back to PlayerPlaybackMode.Unknown.
        if (currentPlayable == null
                || (audioTrackingParameters = currentPlayable.getTrackingParameters()) == null
                || (playbackMode2 = audioTrackingParameters.getPlayerPlaybackMode()) == null) {
            playbackMode2 = PlayerPlaybackMode.Unknown;
        }
        StreamType from = getStreamItem(currentPlayable);
        if (chapterItem instanceof PodcastItem) {
            PodcastItem chapterQueueItem = (PodcastItem) chapterItem;
            var repository = this.dataSource;
            // The lambda runs in withContext on the loader's coordinator context and receives the
            // requested mode, the inherited mode and the stream type.
            Object withContext = BuildersKt.withContext(repository.getCoordinator(), new StateMachineLambda(repository, chapterQueueItem, playbackMode, playbackMode2, from, null), continuation);
            // Any finished result collapses to Unit. Only the suspended marker is passed up, so
            // the caller resumes once the loader completes.
            if (withContext != CoroutineSingletons.COROUTINE_SUSPENDED) {
                withContext = Unit.INSTANCE;
            }
            if (withContext == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return withContext;
            }
        } else {
            // A chapter item of neither kind has no branch and fails with
            // NoWhenBranchMatchedException.
            if (!(chapterItem instanceof PlayableQueueItem)) {
                throw new NoWhenBranchMatchedException();
            }
            PlayableQueueItem playableQueueItem = (PlayableQueueItem) chapterItem;
            AudioTrackingParameters trackingParameters = new AudioTrackingParameters(playbackMode, playbackMode2);
            AmaliaAudioPlayable p = playableQueueItem.getPlayable();
            // The playable is rebuilt from its own fields with only the tracking parameters
            // replaced, so it carries the requested mode beside the inherited one.
            AmaliaAudioPlayable playable = p.copy(p.getMediaId(), p.getQueueId(), p.getTrackingId(), p.getAuthCheckId(), p.getStreamType(), p.getStreams(), p.getImageUrl(), p.getTitle(), p.getSubtitle(), p.isPremium(), p.isLive(),
                    p.getPublicationTimestamp(), p.getShareInfo(), p.getDescriptionHtml(), p.getDisclaimer(), p.getTypeData(), trackingParameters);
            Object store = this.cacheStore.getRepository().ensureStreamType(playable, from, continuation);
            if (store != CoroutineSingletons.COROUTINE_SUSPENDED) {
                store = Unit.INSTANCE;
            }
            if (store == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return store;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Maps the current playable's stream type to the type passed downstream. A null playable or a
     * null type yields Audio; for example, nothing playing gives Audio.
     */
    private static StreamType getStreamItem(AmaliaAudioPlayable playable) {
        StreamType type;

        if (playable != null) {
            type = playable.getStreamType();
        } else {
            type = null;
        }
        if (type == null) {
            return StreamType.Audio;
        }

        // Only the stream type with ordinal 1 plays as video; the other known types play as audio.
        switch (type.ordinal()) {
            case 1:
                return StreamType.Video;
            case 0:
            case 2:
                return StreamType.Audio;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

}
