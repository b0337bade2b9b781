package app.edition.ui;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.actions.ViewModelAction;

import app.dispatch.ActionDispatcher;
import app.dispatch.ScreenActionHandler;
import app.dispatch.DispatchLambda;

import app.dispatch7.ScrollState;
import app.dispatch7.ScrollStates;

import app.design.ScreenScaffold;

import app.flow.StateCollector;

import app.resources.TextResource;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import app.state.EmptyMarker;
import app.state.ObservedState;
import app.state.RecomposeScope;

import app.compose.internal.ComposeHelpersKt;

import app.privovan.result.Result;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

/** Edition overview screen: collects the view model state and shows the edition page. */
public abstract class EditionScreen {
    /**
     * Reads the view model state, resolves texts with the current Context and passes remembered
     * callbacks to Content.
     */
    public static final void Screen(EditionsOverviewViewModel viewModel, Composer composer, int changed) {
        composer.startRestartGroup(600124269);
        // Only the view model is compared: 4 when a different instance arrives, 2 when it is the
        // same.
        int dirty = (composer.changedInstance(viewModel) ? 4 : 2) | changed;
        // Skips only when dirty & 3 is 2, meaning the view model is unchanged and the 1 bit is
        // clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            composer.startDefaults();
            // With the 1 bit set by the caller and valid defaults, the defaults group is skipped;
            // no default values are computed here.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            ObservedState uiState = StateCollector.collectAsState(viewModel.viewState, composer);
            TextResource titleResource = ((EditionsViewState) uiState.getValue()).title;
            CompositionLocal localContext = AndroidCompositionLocals_androidKt.LocalContext;
            // LocalContext is consumed for each text, so title and header are resolved again from
            // the current state on every pass.
            String title = titleResource.resolve((Context) composer.consume(localContext));
            String header = ((EditionsViewState) uiState.getValue()).header.resolve((Context) composer.consume(localContext));
            Result content = ((EditionsViewState) uiState.getValue()).content;
            // The three callbacks are remembered in this fixed order. Each is rebuilt only when
            // the view model instance changes or its slot is still EMPTY, so otherwise Content
            // receives the same objects.
            boolean clickChanged = composer.changedInstance(viewModel);
            Object rememberedClick = composer.rememberedValue();
            EmptyMarker empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (clickChanged || rememberedClick == empty) {
                ActionDispatcher dispatcher = new ActionDispatcher(1, viewModel, EditionsOverviewViewModel.class, "onEditionClick",
                        "onEditionClick(Lnl/garnolin/donaldduck/domain/edition/EditionItem;)V", 0, 4);
                composer.updateRememberedValue(dispatcher);
                rememberedClick = dispatcher;
            }
            Function1 onEditionClick = (Function1) rememberedClick;
            boolean refreshChanged = composer.changedInstance(viewModel);
            Object rememberedRefresh = composer.rememberedValue();
            if (refreshChanged || rememberedRefresh == empty) {
                ScreenActionHandler handler = new ScreenActionHandler(0, viewModel, EditionsOverviewViewModel.class, "refresh", "refresh()V", 0, 9);
                composer.updateRememberedValue(handler);
                rememberedRefresh = handler;
            }
            Function0 onRefresh = (Function0) rememberedRefresh;
            boolean backChanged = composer.changedInstance(viewModel);
            Object rememberedBack = composer.rememberedValue();
            if (backChanged || rememberedBack == empty) {
                rememberedBack = new ViewModelAction(11, viewModel);
                composer.updateRememberedValue(rememberedBack);
            }
            Content(title, header, content, onEditionClick, onRefresh, (Function0) rememberedBack, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block replays Screen with the original changed flags and view model.
            scope.updateBlock = new DispatchLambda(changed, 9, viewModel);
        }
    }

    public static final void Content(String title, String header, Result state, Function1 onEditionClick,
            Function0 onRefresh, Function0 onBack, Composer composer, int changed) {
        composer.startRestartGroup(1597230873);
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(header) ? 32 : 16)
                | (composer.changedInstance(state) ? 256 : 128) | (composer.changedInstance(onEditionClick) ? 2048 : 1024)
                | (composer.changedInstance(onRefresh) ? 16384 : 8192) | (composer.changedInstance(onBack) ? 131072 : 65536);
        // Skips only when dirty & 0x12493 equals 74898, the sum 2 + 16 + 128 + 1024 + 8192 + 65536
        // of every argument's unchanged bit, with the 1 bit clear.
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            ScrollState scrollState = ScrollStates.remember(0, 3, composer);
            // Only onBack's change bits (dirty & 0x70000) are forwarded, together with fixed
            // flags. The header and the list are wrapped as composable lambdas, each under its own
            // key, and the list receives the scroll state.
            ScreenScaffold.Scaffold(null, false, false, false, null, onBack, null, 0L,
                    ComposeHelpersKt.composableLambda(1167113674, new EditionHeaderLambda(state, title, header, 0), composer),
                    null, false,
                    ComposeHelpersKt.composableLambda(1130936519, new EditionListLambda(state, scrollState, onEditionClick, onRefresh, 0), composer),
                    composer, 0x70000 & dirty | 0x6000000, 48, 1759);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Variant 0 of EditionPageLambda calls Content again with these same arguments on
            // restart.
            scope.updateBlock = new EditionPageLambda(title, header, state, onEditionClick, onRefresh, onBack, changed, 0);
        }
    }
}
