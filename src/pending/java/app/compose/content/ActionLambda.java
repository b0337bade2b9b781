/*
 * Runs one of six small actions, chosen by mode, and each one casts the four untyped slots to the
 * types that mode expects. Mode 0 launches sheet and animation jobs. Mode 1 stores three animation
 * specs on a sheet. Mode 2 moves WorkManager work to a foreground service and sends a notification
 * intent. Mode 3 refreshes a word-finder pager's buttons and background image, and mode 4 restarts
 * a range animation when its bounds change. Any other mode toggles an audio player; mode 2 returns
 * null and every other mode returns Unit.INSTANCE.
 */
package app.compose.content;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.ImageView;

import androidx.work.impl.foreground.SystemForegroundService;

import animation.AnimatableValue;
import androidx.compose.animation.core.AnimationSpec;
import animation.AnimationSpec2;
import animation.RangeAnimation;
import animation.RangeAnimationScope;
import animation.RangeAnimator;
import app.audio.player.AudioPlayerViewModel;
import app.audio.player.BooleanStateHolder;
import app.audio.player.CurrentAudioPageCoroutine;
import app.base.AbstractMarker;
import app.base.AskUserInputState;
import app.base.PlayingState;
import app.binding.WordfinderBinding;
import app.media.ImageRequest;
import app.media.ImageRequestBuilder;
import app.media.ImageRequests;
import app.modules2.WorkGenerationId;
import androidx.work.impl.model.WorkSpec;
import app.semantics.CallbackLambda;
import app.ui2.MapDraggableAnchors;
import binding.TextOption;
import concurrent.CoroutineHost;
import concurrent.CoroutineLauncher;
import foreground.SystemForegroundIntents;
import kotlin.jvm.functions.Function0;
import imaging.ImageLoader;
import imaging.ImageLoader2;
import imaging.ImageLoaders;
import kotlin.Unit;
import shared.PropertyRef;
import sheet.SheetState;
import work.ForegroundInfo;
import work.Logger2;
import workimpl.ForegroundProcessor;
import workimpl.PendingForeground;
import androidx.work.ForegroundUpdater;
import androidx.work.impl.utils.WakeLocks;

import java.util.List;
import java.util.UUID;

import nl.garnolin.donaldduck.components.DuckViewPager;
import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderFragment;

public final class ActionLambda implements Function0 {
    /**
     * Selects the branch in invoke: 0 to 4 each have a case, and every other value, negative ones
     * included, falls to the audio-player branch; slots of the wrong type for the chosen case make
     * invoke throw ClassCastException.
     */
    public final int mode;
    /**
     * The constructor fills the slots by position, and the type each slot must hold depends only
     * on mode, as the casts at the top of each case show.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * mode comes last here but is stored first; callers pass the four slots in the order the
     * chosen case reads them.
     */
    public ActionLambda(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        // imageUrl stays null unless mode 3 finds a background; visible holds 0, the value mode 3
        // gives the next button when it is not on the last page.
        String imageUrl = null;
        int visible = 0;
        switch (i) {
            case 0: {
                SheetStateHolder sheetState = (SheetStateHolder) this.first;
                CoroutineHost scope = (CoroutineHost) this.second;
                AnimatableValue animatable = (AnimatableValue) this.third;
                Function0 onHidden = (Function0) this.fourth;
                // The step down to PartiallyExpanded is tried only when the sheet currently rests
                // at Expanded.
                if ((SheetValue) sheetState.anchoredState.currentValue.getValue() == SheetValue.Expanded) {
                    MapDraggableAnchors anchors = sheetState.anchoredState.anchors();
                    SheetValue partiallyExpanded = SheetValue.PartiallyExpanded;
                    // A sheet whose anchors lack PartiallyExpanded skips the step even when
                    // expanded and takes the path below instead.
                    if (anchors.anchorMap.containsKey(partiallyExpanded)) {
                        // Two jobs start side by side in the same scope: one drives the
                        // animatable, the other the sheet state with variant 0. Returning here
                        // means onHidden is not called on this path.
                        CoroutineLauncher.launch(scope, null, null, new AnimateStateJob(animatable, null, 0), 3);
                        CoroutineLauncher.launch(scope, null, null, new SheetStateJob(sheetState, null, 0), 3);
                        return Unit.INSTANCE;
                    }
                }
                // Otherwise the sheet-state job runs with variant 1, and onHidden, wrapped in a
                // CallbackLambda, is registered on that job's completion so it runs after the job
                // rather than at once.
                CoroutineLauncher.launch(scope, null, null, new SheetStateJob(sheetState, null, 1), 3)
                        .invokeOnCompletion(new CallbackLambda(6, onHidden));
                return Unit.INSTANCE;
            }
            case 1: {
                SheetStateHolder sheetState = (SheetStateHolder) this.first;
                // Overwrites the sheet's specs in place; slots second, third and fourth map to
                // show, hide and settle, and a null slot is stored as null.
                sheetState.showSpec = (AnimationSpec) this.second;
                sheetState.hideSpec = (AnimationSpec) this.third;
                sheetState.settleSpec = (AnimationSpec) this.fourth;
                break;
            }
            case 2: {
                ForegroundUpdater updater = (ForegroundUpdater) this.first;
                UUID uuid = (UUID) this.second;
                ForegroundInfo foregroundInfo = (ForegroundInfo) this.third;
                Context context = (Context) this.fourth;
                // WorkSpec rows are looked up by the UUID's string form, and the same string keys
                // the processor's maps below.
                String workSpecId = uuid.toString();
                WorkSpec workSpec = updater.workSpecDao.getWorkSpec(workSpecId);
                // Unknown or finished work is rejected before anything is moved or started; the
                // message states the calling contract.
                if (workSpec == null || workSpec.state.isFinished()) {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                ForegroundProcessor processor = (ForegroundProcessor) updater.foregroundProcessor;
                // The removal, the wake lock and the map insert happen together under
                // processor.lock, so two threads cannot both claim the same pending entry.
                synchronized (processor.lock) {
                    Logger2.get().debug(ForegroundProcessor.TAG, "Moving WorkSpec (" + workSpecId + ") to the foreground");
                    // remove both tests for and claims the pending entry; a second call for the
                    // same id finds null and starts no service, though it still sends the notify
                    // intent below.
                    PendingForeground pending = (PendingForeground) processor.pendingForeground.remove(workSpecId);
                    if (pending != null) {
                        // The wake lock is created and acquired only while none is held; later
                        // foreground moves reuse it.
                        if (processor.wakeLock == null) {
                            (processor.wakeLock = WakeLocks.newWakeLock(processor.context)).acquire();
                        }
                        // The entry moves from pendingForeground to foregroundInfos under the same
                        // id.
                        processor.foregroundInfos.put(workSpecId, pending);
                        Intent startIntent = SystemForegroundIntents.createStartForegroundIntent(processor.context,
                                androidx.work.impl.model.WorkSpecKt.generationalId(pending.workSpec), foregroundInfo);
                        Context processorContext = processor.context;
                        // From API 26 a service that will call startForeground must be started
                        // with startForegroundService; older releases use startService.
                        if (Build.VERSION.SDK_INT >= 26) {
                            androidx.core.content.ContextCompat.startForegroundService(processorContext, startIntent);
                        } else {
                            processorContext.startService(startIntent);
                        }
                    }
                }
                // This part runs whether or not a pending entry was found, so every accepted call
                // sends ACTION_NOTIFY to SystemForegroundService.
                WorkGenerationId generationId = androidx.work.impl.model.WorkSpecKt.generationalId(workSpec);
                String tag = SystemForegroundIntents.TAG;
                // The intent carries the notification id, the service type, the notification
                // itself and the generational id split into WorkSpec id and generation.
                Intent notifyIntent = new Intent(context, SystemForegroundService.class);
                notifyIntent.setAction("ACTION_NOTIFY");
                notifyIntent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId);
                notifyIntent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.foregroundServiceType);
                notifyIntent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification);
                notifyIntent.putExtra("KEY_WORKSPEC_ID", generationId.workSpecId);
                notifyIntent.putExtra("KEY_GENERATION", generationId.generation);
                context.startService(notifyIntent);
                // Unlike the other modes this returns null, not Unit.INSTANCE.
                return null;
            }
            case 3: {
                Integer targetIndex = (Integer) this.first;
                List list = (List) this.second;
                WordfinderBinding binding = (WordfinderBinding) this.third;
                DuckViewPager viewPager = binding.viewPager;
                AbstractMarker state = (AbstractMarker) this.fourth;
                PropertyRef[] properties = WordfinderFragment.delegatedProperties;
                // A jump happens only when targetIndex is non-null and the current page's option
                // is struck through; a null target skips the list read, so an empty list is not
                // touched then. With a target, the current index must lie within the list or get
                // throws.
                if (targetIndex != null && ((TextOption) list.get(viewPager.getCurrentItemIndex())).strikethrough) {
                    viewPager.setCurrentItem(targetIndex, true);
                }
                // Indices are read after any jump. 4 (View.INVISIBLE) hides a button but keeps its
                // space, and 0 shows it; with 5 items and index 4, previous shows and next hides
                // because 4 equals size minus 1.
                binding.previousButton.setVisibility(viewPager.getCurrentItemIndex() == 0 ? 4 : 0);
                binding.nextButton.setVisibility(viewPager.getCurrentItemIndex() == list.size() - 1 ? 4 : visible);
                ImageView imageView = binding.backgroundImage;
                PlayingState playingState;
                // Background precedence: a PlayingState with a non-null background wins; otherwise
                // an AskUserInputState supplies its background, which may itself be null; any
                // other state leaves imageUrl null.
                if (state instanceof PlayingState) {
                    playingState = (PlayingState) state;
                } else {
                    playingState = null;
                }
                String background;
                if (playingState != null && (background = playingState.background) != null) {
                    imageUrl = background;
                } else {
                    AskUserInputState askUserInputState;
                    if (state instanceof AskUserInputState) {
                        askUserInputState = (AskUserInputState) state;
                    } else {
                        askUserInputState = null;
                    }
                    if (askUserInputState != null) {
                        imageUrl = askUserInputState.background;
                    }
                }
                // The loader and the request both use the image view's context; ImageRequests.into
                // binds the request to the view before build, and the built request is then
                // executed through the loader cast to ImageLoader2.
                ImageLoader imageLoader = ImageLoaders.get(imageView.getContext());
                ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder(imageView.getContext());
                imageRequestBuilder.data = imageUrl;
                ImageRequests.into(imageRequestBuilder, imageView);
                ImageRequest build = imageRequestBuilder.build();
                ((ImageLoader2) imageLoader).execute(build);
                break;
            }
            case 4: {
                Float start = (Float) this.first;
                RangeAnimator animator = (RangeAnimator) this.second;
                Float end = (Float) this.third;
                RangeAnimationScope animationScope = (RangeAnimationScope) this.fourth;
                // The animation is rebuilt only when a bound changes; a null stored bound never
                // equals, so the first call always rebuilds. Float.equals counts NaN as equal to
                // NaN and 0.0 as different from -0.0.
                if (!start.equals(animator.start) || !end.equals(animator.end)) {
                    animator.start = start;
                    animator.end = end;
                    animator.animation = new RangeAnimation(animationScope, AnimationSpec2.defaultSpec, start, end, null);
                    // A fresh animation leaves the animator visible, not settled and pending.
                    animator.visibility.state.setValue(Boolean.TRUE);
                    animator.settled = false;
                    animator.pending = true;
                }
                return Unit.INSTANCE;
            }
            default: {
                AudioPlayerViewModel viewModel = (AudioPlayerViewModel) this.first;
                CoroutineHost scope = (CoroutineHost) this.second;
                SheetState sheetState = (SheetState) this.third;
                BooleanStateHolder stateHolder = (BooleanStateHolder) this.fourth;
                // Each call does one thing: if visibleState is true it only sets it false;
                // otherwise it launches CurrentAudioPageCoroutine with the sheet and the state
                // holder.
                if ((Boolean) viewModel.visibleState.getValue()) {
                    viewModel.setVisible(false);
                } else {
                    CoroutineLauncher.launch(scope, null, null,
                            new CurrentAudioPageCoroutine(sheetState, stateHolder, null, 0), 3);
                }
                return Unit.INSTANCE;
            }
        }
        // Only modes 1 and 3 reach here, as they break out of the switch.
        return Unit.INSTANCE;
    }
}
