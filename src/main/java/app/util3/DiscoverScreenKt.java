/*
 * Renders a discover category screen with Jetpack Compose. DiscoverScreen reads the view model's
 * UI state flow as Compose state and resolves the toolbar text and optional header subtitle
 * against the current Android Context. It wraps four view-model methods as remembered callbacks
 * and hands everything to DiscoverContent. DiscoverContent keeps a saveable staggered-grid scroll
 * state and lays out a ScreenScaffold whose top lambda gets the title, subtitle and items, and
 * whose body lambda gets the items, callbacks, grid state and loading-more values. Both functions
 * register a restart lambda so Compose can rerun each one alone with the same arguments.
 */
package app.util3;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.advent.DiscoverCategoryViewModel;
import app.advent.HomeContentComposable;
import app.advent.ViewState;
import app.animation.values.ReferenceDispatch;
import app.blocks.DiscoverContentBlock;
import app.privovan.result.Result;
import app.privovan.result.Success;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.dispatch.DispatchLambda;
import app.edition.ui.BehaviourContent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import app.shimmer.SwitchProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import profile.overview.ActionDispatcher;
import app.design.ScreenScaffold;
import ui.text.DebugValue;

public abstract class DiscoverScreenKt {
    /**
     * Arguments pass through unchanged. onStart goes to the scaffold itself, title and subtitle go
     * only to the top lambda, and onRetry, onItemClick, onItemClickViewModel, isLoadingMore and
     * its resource go to the body lambda along with the grid state.
     */
    public static final void DiscoverContent(final String title, final String subtitle, final boolean isLoadingMore, final DebugValue isLoadingMoreResource, final Result items, final Function1 onItemClick, final Function0 onRetry, final Function0 onStart, final Function0 onItemClickViewModel, Composer $composer, final int $changed) {
        $composer.startRestartGroup(-421735741);
        // Bit flags marking which arguments changed since the last composition
        int $dirty = $changed | ($composer.changed(title) ? 4 : 2) | ($composer.changed(subtitle) ? 32 : 16)
                | ($composer.changed(isLoadingMore) ? 256 : 128) | ($composer.changedInstance(isLoadingMoreResource) ? 2048 : 1024)
                | ($composer.changedInstance(items) ? 16384 : 8192) | ($composer.changedInstance(onItemClick) ? 131072 : 65536)
                | ($composer.changedInstance(onRetry) ? 1048576 : 524288)
                | ($composer.changedInstance(onStart) ? 8388608 : 4194304)
                | ($composer.changedInstance(onItemClickViewModel) ? 67108864 : 33554432);
        // Each argument owns a three-bit slot in $dirty, and its lower bit means unchanged. The
        // body is skipped only when the masked value has all nine unchanged bits set and bit 0
        // clear, and the composer allows skipping. If title changed, it contributes 4 instead of
        // 2, so the masked value differs and the body runs.
        if ((0x2492493 & $dirty) != 38347922 || !$composer.getSkipping()) {
            Object[] inputs = new Object[0];
            Saver saver = LazyStaggeredGridState.Companion.getSaver();
            boolean invalid = $composer.changed(0) | $composer.changed(0);
            Object remembered = $composer.rememberedValue();
            if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // The remembered SwitchProvider is the initial-value factory for rememberSaveable.
                // It is rebuilt only when those change checks report true or nothing is stored
                // yet.
                remembered = new SwitchProvider(8);
                $composer.updateRememberedValue(remembered);
            }
            // rememberSaveable restores the grid state through LazyStaggeredGridState's Saver when
            // saved state exists, so the scroll position survives recreation; otherwise it calls
            // the factory.
            LazyStaggeredGridState listState = (LazyStaggeredGridState) RememberSaveableKt.<LazyStaggeredGridState>rememberSaveable(inputs, saver, null, (Function0<LazyStaggeredGridState>) remembered, $composer, 0, 4);
            // $dirty >> 6 moves onStart's flag bits from bits 22–24 down to bits 16–18, the slot
            // for the scaffold's sixth argument, where onStart is passed, and 0x70000 keeps only
            // that slot.
            ScreenScaffold.Scaffold(null, false, false, false, null, onStart, null, 0L,
                    (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-742621068, true, new BehaviourContent(items, title, subtitle, 2), $composer, 54), null, false,
                    (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1721511537, true, new HomeContentComposable(items, onItemClickViewModel, listState, onRetry, onItemClick, isLoadingMore, isLoadingMoreResource), $composer, 54), $composer,
                    0x70000 & $dirty >> 6 | 0x6000000, 48, 1759);
        } else {
            $composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing read state inside the group, and then no
        // restart lambda is needed.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures every argument and the original $changed, so a later
            // invalidation reruns DiscoverContent alone with the same inputs.
            endRestartGroup.updateScope(new DiscoverContentBlock(title, subtitle, isLoadingMore, isLoadingMoreResource, items, onItemClick, onRetry, onStart, onItemClickViewModel, $changed));
        }
    }

    public static final void DiscoverScreen(final DiscoverCategoryViewModel viewModel, Composer $composer, final int $changed) {
        $composer.startRestartGroup(107825467);
        // The skip check needs bit 1 set, meaning the same viewModel instance, and bit 0 clear.
        int $dirty = ($composer.changedInstance(viewModel) ? 4 : 2) | $changed;
        if (($dirty & 3) != 2 || !$composer.getSkipping()) {
            $composer.startDefaults();
            if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
            }
            $composer.endDefaults();
            // collectAsState subscribes to the UI state flow, so each new emitted state recomposes
            // this function and is read below through state.getValue().
            State state = SnapshotStateKt.collectAsState(viewModel.getUiState(), null, $composer, 0, 1);
            DebugValue toolbarText = ((ViewState) state.getValue()).getToolbar();
            CompositionLocal localContext = AndroidCompositionLocals_androidKt.getLocalContext();
            final String toolbar = toolbarText.resolve((Context) $composer.consume(localContext));
            Result header = ((ViewState) state.getValue()).getHeader();
            // The subtitle comes only from a Success header. Any other Result leaves it null, and
            // DiscoverContent receives null.
            boolean isSuccess = header instanceof Success;
            String resolve = null;
            Success success;
            if (isSuccess) {
                success = (Success) header;
            } else {
                success = null;
            }
            DebugValue value;
            if (success != null) {
                value = (DebugValue) success.getValue();
            } else {
                value = null;
            }
            // Both branches open a replace group with its own key, closed by endReplaceGroup below. The
            // subtitle stays null unless the header is a Success holding a non-null value.
            if (value == null) {
                $composer.startReplaceGroup(-406758579);
            } else {
                $composer.startReplaceGroup(541068084);
                resolve = value.resolve((Context) $composer.consume(localContext));
            }
            $composer.endReplaceGroup();
            Result items = ((ViewState) state.getValue()).getItems();
            // Each callback is stored in its own remembered slot and rebuilt only when the
            // viewModel instance changes. The stable identity lets DiscoverContent's
            // changedInstance checks treat the callbacks as unchanged and skip.
            boolean invalidItemClick = $composer.changedInstance(viewModel);
            Object itemClickRef = $composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (invalidItemClick || itemClickRef == empty) {
                ReferenceDispatch reference = new ReferenceDispatch(1, viewModel, DiscoverCategoryViewModel.class, "onItemClick",
                        "onItemClick(Lnl/garnolin/donaldduck/presentation/homepage/DiscoverItemInteraction;)Lkotlinx/coroutines/Job;",
                        8, 2);
                $composer.updateRememberedValue(reference);
                itemClickRef = reference;
            }
            Function1 onItemClick = (Function1) itemClickRef;
            boolean invalidNext = $composer.changedInstance(viewModel);
            Object nextRef = $composer.rememberedValue();
            if (invalidNext || nextRef == empty) {
                ActionDispatcher dispatcher = new ActionDispatcher(0, viewModel, DiscoverCategoryViewModel.class, "next", "next()V", 0, 1);
                $composer.updateRememberedValue(dispatcher);
                nextRef = dispatcher;
            }
            Function0 onNext = (Function0) nextRef;
            boolean invalidStart = $composer.changedInstance(viewModel);
            Object startRef = $composer.rememberedValue();
            if (invalidStart || startRef == empty) {
                ActionDispatcher dispatcher = new ActionDispatcher(0, viewModel, DiscoverCategoryViewModel.class, "onStart", "onStart()V", 0, 2);
                $composer.updateRememberedValue(dispatcher);
                startRef = dispatcher;
            }
            Function0 onStart = (Function0) startRef;
            // The flag is derived from the resource: a null resource gives false, and any non-null
            // resource gives true.
            boolean isLoadingMore = ((ViewState) state.getValue()).isLoadingMoreResource() != null;
            DebugValue isLoadingMoreResource = ((ViewState) state.getValue()).isLoadingMoreResource();
            boolean invalidRefresh = $composer.changedInstance(viewModel);
            Object refreshRef = $composer.rememberedValue();
            if (invalidRefresh || refreshRef == empty) {
                ActionDispatcher dispatcher = new ActionDispatcher(0, viewModel, DiscoverCategoryViewModel.class, "refresh", "refresh()V", 0, 3);
                $composer.updateRememberedValue(dispatcher);
                refreshRef = dispatcher;
            }
            Function0 onRefresh = (Function0) refreshRef;
            // Callbacks map by position: next is passed as onRetry, onStart as onStart, and
            // refresh as onItemClickViewModel.
            DiscoverContent(toolbar, resolve, isLoadingMore, isLoadingMoreResource, items, onItemClick, (Function0) onNext, (Function0) onStart, (Function0) onRefresh, $composer, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // This restarts DiscoverScreen with the same viewModel and the original $changed
            // flags.
            endRestartGroup.updateScope((kotlin.jvm.functions.Function2) new DispatchLambda($changed, 25, viewModel));
        }
    }
}
