/*
 * Builds a filter screen in Compose. FilterRoute collects the view model's uiState as State,
 * resolves title and subtitle against the current Android Context, remembers three callbacks bound
 * to the view model and passes everything to FilterContent. FilterContent lays out a
 * ScreenScaffold with one composable lambda from BehaviourContent and a grid lambda from
 * EditionListLambda that gets a remembered LazyGridState. Each function opens a restart group and,
 * on closing it, registers a lambda that reruns it with the same arguments when state it read
 * changes.
 */
package app.ui;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.privovan.result.Result;
import app.zenmelin.ZenmeLinCallback;
import app.zenmelin.ZenmeLinUiState;
import zenmelin.ZenmeLinViewModel;
import app.dispatch.ActionDispatcher;
import app.edition.ui.BehaviourContent;
import shape.ShapeType;
import app.profile.FilterContentRestart;
import ui.text.DebugValue;
import app.edition.ui.EditionListLambda;
import app.ui.screens.UiCallback;
import app.design.ScreenScaffold;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import ui.callback.dispatch.SwitchedFunctionAdapter;

public abstract class ZenmeLinScreen {
    public static final void FilterContent(String title, String subtitle, Result items, ShapeType selectedItem,
            kotlin.jvm.functions.Function1 onItemClicked, kotlin.jvm.functions.Function0 onRefresh, kotlin.jvm.functions.Function0 onBack, androidx.compose.runtime.Composer composer, int changed) {
        // The restart group must be closed by endRestartGroup on both the drawing and the skipping
        // path, or the composer's group structure no longer matches.
        composer.startRestartGroup(1086853112);
        // Each parameter has its own bit slot, and changed or changedInstance picks the higher
        // flag when the value differs from the last composition; a new title sets 4 instead of 2.
        // These are ORed with the caller's bits.
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(subtitle) ? 32 : 16) | (composer.changedInstance(items) ? 256 : 128)
                | (composer.changed(selectedItem.ordinal()) ? 2048 : 1024) | (composer.changedInstance(onItemClicked) ? 16384 : 8192)
                | (composer.changedInstance(onRefresh) ? 131072 : 65536) | (composer.changedInstance(onBack) ? 1048576 : 524288);
        // Drawing is skipped only when the masked flags equal the fixed pattern and the composer
        // allows skipping; anything else rebuilds the scaffold.
        if ((0x92493 & dirty) != 599186 || !composer.getSkipping()) {
            // Remembered in this group, so the grid's scroll position survives recompositions of
            // FilterContent and reaches EditionListLambda.
            LazyGridState scrollState = LazyGridStateKt.rememberLazyGridState(0, 0, composer, 0, 3);
            // onBack's slot sits at bits 19-21. Shifting it by 3 and masking with 0x70000 moves it
            // to bits 16-18, which is Screen's sixth-parameter slot.
            // The grid lambda is EditionListLambda, in place of ScreenContentLambda's kind 4
            // (waiting) of the same constructor.
            ScreenScaffold.Scaffold(null, false, false, false, null, onBack, null, 0L,
                    (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(811997033, true, new BehaviourContent(items, title, subtitle, 4), composer, 54),
                    null, false,
                    (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(44127270, true, new EditionListLambda(items, scrollState, selectedItem, onItemClicked, onRefresh), composer, 54),
                    composer, 0x70000 & dirty >> 3 | 0x6000000, 48, 1759);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup gives null when nothing in the scope can trigger recomposition;
        // otherwise the restart lambda gets the caller's changed, not dirty, so flags are
        // recomputed on rerun.
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new FilterContentRestart(title, subtitle, items, selectedItem, onItemClicked, onRefresh, onBack, changed));
        }
    }

    public static final void FilterRoute(ZenmeLinViewModel viewModel, androidx.compose.runtime.Composer composer, int changed) {
        composer.startRestartGroup(1665543451);
        int dirty = (composer.changedInstance(viewModel) ? 4 : 2) | changed;
        // With viewModel as the only parameter, an unchanged instance and a skipping composer
        // reuse the previous output.
        if ((dirty & 3) != 2 || !composer.getSkipping()) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // Reading getValue during composition subscribes this scope, so each new uiState value
            // recomposes FilterRoute.
            State uiState = SnapshotStateKt.collectAsState(viewModel.uiState, null, composer, 0, 1);
            DebugValue simpleTitle = ((ZenmeLinUiState) uiState.getValue()).title;
            CompositionLocal localContext = AndroidCompositionLocals_androidKt.getLocalContext();
            // Consuming LocalContext ties both resolved strings to the current Context.
            String title = simpleTitle.resolve((Context) composer.consume(localContext));
            String subtitle = ((ZenmeLinUiState) uiState.getValue()).subtitle.resolve((Context) composer.consume(localContext));
            Result result = ((ZenmeLinUiState) uiState.getValue()).items;
            ShapeType selectedItem = ((ZenmeLinUiState) uiState.getValue()).selection;
            boolean viewModelChanged = composer.changedInstance(viewModel);
            // The slot holds Composer.Empty on first composition, so the adapter is built then or
            // when viewModel changes; otherwise the same instance comes back and FilterContent's
            // changedInstance check on onItemClicked stays unchanged.
            Object onClick = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (viewModelChanged || onClick == empty) {
                SwitchedFunctionAdapter clickAdapter = new SwitchedFunctionAdapter(1, viewModel, ZenmeLinViewModel.class, "onClick",
                        "onClick(Lnl/garnolin/donaldduck/domain/filter/ZenmeLinItem;)V", 0, 16);
                composer.updateRememberedValue(clickAdapter);
                onClick = clickAdapter;
            }
            kotlin.jvm.functions.Function1 onItemClicked = (kotlin.jvm.functions.Function1) onClick;
            boolean viewModelChangedForRefresh = composer.changedInstance(viewModel);
            Object refresh = composer.rememberedValue();
            // Same remember pattern for refresh, bound to viewModel's refresh with no arguments.
            if (viewModelChangedForRefresh || refresh == empty) {
                // The reference is ActionInvoker kind 8, of the seven-argument reference form
                // ActionInvoker (kind and receiver) has not: ActionDispatcher's kind 8.
                refresh = new ActionDispatcher(0, viewModel, ZenmeLinViewModel.class, "refresh", "refresh()V", 0, 8);
                composer.updateRememberedValue(refresh);
            }
            kotlin.jvm.functions.Function0 onRefresh = (kotlin.jvm.functions.Function0) refresh;
            boolean viewModelChangedForBack = composer.changedInstance(viewModel);
            Object onBack = composer.rememberedValue();
            // The back callback wraps viewModel in a ZenmeLinCallback, rebuilt only for a new
            // instance or an empty slot.
            if (viewModelChangedForBack || onBack == empty) {
                onBack = new ZenmeLinCallback(viewModel, 0);
                composer.updateRememberedValue(onBack);
            }
            // Passing 0 as changed leaves FilterContent to compute every parameter's flag itself.
            FilterContent(title, subtitle, result, selectedItem, onItemClicked, onRefresh, (kotlin.jvm.functions.Function0) onBack, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // The restart reruns FilterRoute through UiCallback with the original changed and
            // viewModel.
            updateScope.updateScope((kotlin.jvm.functions.Function2) new UiCallback(changed, 17, viewModel));
        }
    }
}
