/*
 * Keeps a list of chapter items, which starts empty, and links it to the playable currently chosen
 * by the playback source. selectionFlow combines that playable with the item list through
 * FlowCollectLambda. A coroutine is started at construction, in a scope built from the given
 * context, and it collects the playable paired with the playback state. findCurrentIndex reads the
 * current values without suspending and finds where the current playable sits in the item list.
 */
package app.podcast;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.collections.CollectionsKt;

import app.combine.PairCombiner;

import app.compose.content.CoroutineTask;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

import app.playable.AmaliaAudioPlayable;
import app.playable.ContentType;

import app.playable2.ChapterItem;
import app.playable2.PlayableQueueItem;
import app.playable2.PodcastItem;

import kotlin.coroutines.CoroutineContext;
import concurrency.CoroutineLauncher;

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
    /**
     * Holds the items. Only this class can replace them, while itemsFlow is the read-only view
     * others observe.
     */
    public final MutableStateFlow itemsState;
    public final StateFlow<List<ChapterItem>> itemsFlow;
    public final Flow selectionFlow;

    public ActiveEpisodeTracker(PlaybackState playbackState, PlayableSource playbackSource, CoroutineContext coroutineContextHolder) {
        this.playbackSource = playbackSource;
        CoroutineScope coroutineScope = CoroutineLauncher.createScope(coroutineContextHolder);
        MutableStateFlow mutableState2 = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.itemsState = mutableState2;
        this.itemsFlow = FlowKt.asStateFlow(mutableState2);
        StateFlow selection = playbackSource.playableFlow;
        FlowCollectLambda flowCollectLambda = new FlowCollectLambda(this, null, 3);
        // combine emits again when either the selected playable or the item list changes, once
        // both have a value.
        this.selectionFlow = FlowKt.combine(selection, this.itemsFlow, flowCollectLambda);
        StateFlow state = playbackState.state;
        PairCombiner pairCombiner = new PairCombiner();
        Flow combined = FlowKt.combine(selection, state, pairCombiner);
        // The task collects the playable/state pairs for as long as the scope created above is
        // active.
        CoroutineLauncher.launch(coroutineScope, null, null, (Function2) new CoroutineTask(combined, this, null, 29), 3);
    }

    /**
     * Returns null when nothing is playing, when the playable has no queue id, or when no item
     * matches it.
     */
    public final Integer findCurrentIndex() {
        AmaliaAudioPlayable playable = this.playbackSource.currentPlayable();
        if (playable == null) {
            return null;
        }
        String queueId = playable.getQueueId();
        int index = -1;
        if (queueId != null) {
            ContentType contentType = playable.getContentType();
            Iterator it = ((List) this.itemsFlow.getValue()).iterator();
            int position = 0;
            while (true) {
                if (!it.hasNext()) {
                    position = -1;
                    break;
                }
                ChapterItem chapterItem = (ChapterItem) it.next();
                ContentType type;
                // Podcast items always count as the Podcast type. Queue items take the content
                // type of their own playable.
                if (chapterItem instanceof PodcastItem) {
                    type = ContentType.Podcast;
                } else {
                    if (!(chapterItem instanceof PlayableQueueItem)) {
                        // Any other ChapterItem subtype is rejected with an exception rather than
                        // skipped.
                        throw new NoWhenBranchMatchedException();
                    }
                    type = ((PlayableQueueItem) chapterItem).getPlayable().getContentType();
                }
                // Both the type and the queue id must match. For example, with items [podcast
                // "q1", queue item "q2"] and a playable whose queue id is "q2" and whose type
                // matches that item's playable, the loop stops with position 1.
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
