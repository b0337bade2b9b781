/*
 * Turns lifecycle events into state changes for three kinds of owner, picked by kind: a
 * SavedStateRestarter's active flag, a NavigationState with its back stack entries, or a
 * PlaybackLifecycleObserver's player stream type. The target must be the type its kind casts to,
 * or the first event throws ClassCastException.
 */
package app.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.collections2.BackStackEntry;
import app.collections2.NavigationState;

import app.queue.PlaybackEventMappings;
import app.queue.PlaybackLifecycleObserver;
import app.queue.PlayerQueueController;
import app.stream.StreamType;

import app.navigation.args.m_2;

import java.util.ArrayList;

import lists.ListUtils2;

public final class RestarterObserver implements LifecycleEventObserver {

    public final int kind;
    public final Object target;


    public RestarterObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // One class serves three observers; kind selects which one
        switch(this.kind) {
            case 0:
                SavedStateRestarter savedStateRestarter = (SavedStateRestarter) this.target;
                // Only ON_START and ON_STOP change the flag, so active follows the started state;
                // every other event leaves it unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    savedStateRestarter.active = true;
                    return;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    savedStateRestarter.active = false;
                    return;
                } else {
                    return;
                }
            case 1:
                NavigationState navigationState = (NavigationState) this.target;
                // The target state is recorded even when there is no host, and it is pushed into
                // the back stack entries only once a host is set; each entry's navigator and
                // maxState receive the same state before updateState recomputes it.
                navigationState.lastState = event.getTargetState();
                if (navigationState.host != null) {
                    for (m_2 navBackStackEntry : (ArrayList<m_2>) ListUtils2.snapshot(navigationState.entries)) {
                        BackStackEntry backStackEntry = navBackStackEntry.backStackEntry;
                        backStackEntry.navigator.hostState = event.getTargetState();
                        backStackEntry.maxState = event.getTargetState();
                        backStackEntry.updateState();
                    }
                    return;
                }
                return;
            default:
                PlaybackLifecycleObserver playbackLifecycleObserver =
                        (PlaybackLifecycleObserver) this.target;
                PlayerQueueController controller =
                        playbackLifecycleObserver.controller;
                // The mapping table turns the event into the case numbers below
                switch (PlaybackEventMappings.$SwitchMap$androidx$lifecycle$Lifecycle$Event[event.ordinal()]) {
                    case 1:
                        // Nothing happens unless the flag's flow currently holds true; the stream
                        // switches to Video only when playback was running at the last mapped case
                        // 2, shouldPlay now returns false, and the tracker flow holds true.
                        if (!(Boolean) playbackLifecycleObserver.flag.flow.getValue()) {
                            break;
                        }
                        boolean visible = playbackLifecycleObserver.shouldPlay();
                        if (playbackLifecycleObserver.wasPlaying && !visible
                                && (Boolean) controller.tracker.flow.getValue()) {
                            controller.setStreamType(StreamType.Video);
                        }
                        break;
                    case 2:
                        // The assignment stores shouldPlay's result in wasPlaying and tests it in
                        // one step, so wasPlaying is refreshed on every case 2 event, and Audio is
                        // chosen only when the result is true.
                        if (playbackLifecycleObserver.wasPlaying = playbackLifecycleObserver.shouldPlay()) {
                            controller.setStreamType(StreamType.Audio);
                        }
                        break;
                    default:
                        break;
                }
                return;
        }
    }
}
