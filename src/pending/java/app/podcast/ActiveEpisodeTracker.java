package app.podcast;

import app.auth2.AsyncChannel;
import app.auth2.FlowBuffer;
import app.auth2.FlowCombine;
import app.auth2.FlowUtils;

import app.collections.EmptyItemList;

import app.combine.PairCombiner;

import app.compose.content.CoroutineTask;

import app.di2.TaskScope;

import app.playable.AudioPlayable;
import app.playable.ContentType;

import app.playable2.ChapterItem;
import app.playable2.PlayableQueueItem;
import app.playable2.PodcastItem;

import app.scope.CoroutineContextHolder;
import app.scope.CoroutineLauncher;

import app.session3.PlayableSource;

import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import profile.sync.FlowCollectLambda;

/**
 * Tracks the current podcast episode.
 *
 */
public final class ActiveEpisodeTracker {
    public final PlayableSource playbackSource;
    public final AsyncChannel itemsState;
    public final FlowBuffer itemsFlow;
    public final FlowCombine selectionFlow;

    /**
     * Creates its own scope and launches a task that collects the current playable paired with the
     * playback state.
     */
    public ActiveEpisodeTracker(PlaybackState playbackState, PlayableSource playbackSource, CoroutineContextHolder coroutineContextHolder) {
        this.playbackSource = playbackSource;
        TaskScope coroutineScope = CoroutineLauncher.createScope(coroutineContextHolder);
        AsyncChannel mutableState2 = FlowUtils.createState(EmptyItemList.INSTANCE);
        this.itemsState = mutableState2;
        this.itemsFlow = new FlowBuffer(mutableState2);
        FlowBuffer selection = playbackSource.playableFlow;
        FlowCollectLambda flowCollectLambda = new FlowCollectLambda(this, null, 3);
        // selectionFlow recombines whenever either the playable or the item list emits.
        this.selectionFlow = new FlowCombine(selection, this.itemsFlow, flowCollectLambda);
        FlowBuffer state = playbackState.state;
        PairCombiner pairCombiner = new PairCombiner();
        FlowCombine combined = new FlowCombine(selection, state, pairCombiner);
        CoroutineLauncher.launch(coroutineScope, null, null, new CoroutineTask(combined, this, null, 29), 3);
    }

    /**
     * Returns the index in the current item list of the first item matching the current playable
     * by content type and queue id. Gives null when nothing is playing, the queue id is null, or
     * no item matches.
     */
    public final Integer findCurrentIndex() {
        AudioPlayable playable = this.playbackSource.currentPlayable();
        if (playable == null) {
            return null;
        }
        String queueId = playable.queueId;
        int index = -1;
        if (queueId != null) {
            ContentType contentType = playable.contentType();
            // Reads the list's value at call time, not later updates.
            Iterator it = ((List) this.itemsFlow.source.getValue()).iterator();
            int position = 0;
            while (true) {
                if (!it.hasNext()) {
                    position = -1;
                    break;
                }
                ChapterItem chapterItem = (ChapterItem) it.next();
                ContentType type;
                // A PodcastItem always counts as Podcast, and a queue item uses its playable's
                // type. Any other ChapterItem type throws NoWhenBranchMatchedException.
                if (chapterItem instanceof PodcastItem) {
                    type = ContentType.Podcast;
                } else {
                    if (!(chapterItem instanceof PlayableQueueItem)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    type = ((PlayableQueueItem) chapterItem).getPlayable().contentType();
                }
                // Matching the content type as well keeps items of different types with the same
                // queue id apart.
                if (contentType == type && queueId.equals(chapterItem.getQueueId())) {
                    break;
                }
                position++;
            }
            index = position;
        }
        return index == -1 ? null : Integer.valueOf(index);
    }
}
