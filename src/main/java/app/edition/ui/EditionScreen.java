/*
 * Compose code for the edition overview screen. Screen collects the view model's state, resolves
 * the toolbar and header text against the current Context, and remembers three callbacks bound to
 * the view model before passing everything to Content. Content remembers a grid scroll state and
 * lays out a scaffold from a header lambda and a list lambda. Both functions skip their body when
 * their change flags show equal inputs, and each registers a restart lambda that calls it again
 * with the same arguments.
 */
package app.edition.ui;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.actions.ViewModelAction;

import app.dispatch.ActionDispatcher;
import app.dispatch.DispatchLambda;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;

import app.design.ScreenScaffold;

import androidx.compose.runtime.SnapshotStateKt;

import ui.text.DebugValue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.privovan.result.Result;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

/** Edition overview screen: collects the view model state and shows the edition page. */
public abstract class EditionScreen {
    public static final void Screen(EditionsOverviewViewModel viewModel, Composer composer, int changed) {
        composer.startRestartGroup(600124269);
        int dirty = (composer.changedInstance(viewModel) ? 4 : 2) | changed;
        // dirty gets 2 for a view model equal to last time and 4 for a new one. The body is
        // skipped only when the two low bits are exactly 2 and the composer is skipping. For
        // example, an equal view model with changed 0 gives dirty 2 and skips, while a new
        // instance gives 4, whose low bits are 0, so the body runs.
        if ((dirty & 3) != 2 || !composer.getSkipping()) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // The returned State makes this group recompose when the flow emits; each getValue
            // below reads the current value.
            State uiState = SnapshotStateKt.collectAsState(viewModel.getViewState(), null, composer, 0, 1);
            DebugValue titleResource = ((ViewState) uiState.getValue()).getToolbar();
            CompositionLocal localContext = AndroidCompositionLocals_androidKt.getLocalContext();
            // consume also registers this group as a reader of LocalContext, so a different
            // Context recomposes it and re-resolves both strings.
            String title = titleResource.resolve((Context) composer.consume(localContext));
            String header = ((ViewState) uiState.getValue()).getHeader().resolve((Context) composer.consume(localContext));
            Result content = ((ViewState) uiState.getValue()).getItems();
            // Each callback sits in the next remembered slot and is rebuilt only when the view
            // model instance changed or the slot is still empty. Slots are matched by position, so
            // the three remember blocks must keep their order.
            boolean clickChanged = composer.changedInstance(viewModel);
            Object rememberedClick = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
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
                // This zero-argument reference is also named ScreenActionHandler case 9; the
                // waiting app.dispatch.ScreenActionHandler is the one-argument dispatcher of another
                // numbering (its case 9 is the benefits list's loading flag), so it stands as
                // ActionDispatcher's kind 9.
                ActionDispatcher handler = new ActionDispatcher(0, viewModel, EditionsOverviewViewModel.class, "refresh", "refresh()V", 0, 9);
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
            // Passes changed 0, so Content compares every argument itself.
            Content(title, header, content, onEditionClick, onRefresh, (Function0) rememberedBack, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // A non-null scope gets a DispatchLambda that re-runs Screen for this view model with the
        // original flags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((kotlin.jvm.functions.Function2) new DispatchLambda(changed, 9, viewModel));
        }
    }

    public static final void Content(String title, String header, Result state, Function1 onEditionClick,
            Function0 onRefresh, Function0 onBack, Composer composer, int changed) {
        composer.startRestartGroup(1597230873);
        // Each argument gets its own pair of values, the higher meaning changed: 4/2 title, 32/16
        // header, 256/128 state, 2048/1024 and 16384/8192 the click and refresh callbacks,
        // 131072/65536 onBack.
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(header) ? 32 : 16)
                | (composer.changedInstance(state) ? 256 : 128) | (composer.changedInstance(onEditionClick) ? 2048 : 1024)
                | (composer.changedInstance(onRefresh) ? 16384 : 8192) | (composer.changedInstance(onBack) ? 131072 : 65536);
        // The mask keeps the low bit and the six "same" values, whose sum is 74898. So the body is
        // skipped only if all six arguments are unchanged and the low bit is clear. For example, a
        // changed header sets 32 instead of 16, giving 74882, and the body runs.
        if ((0x12493 & dirty) != 74898 || !composer.getSkipping()) {
            // Starts at item 0 with offset 0 and is remembered in this group, so the scroll
            // position survives recomposition.
            LazyGridState scrollState = LazyGridStateKt.rememberLazyGridState(0, 0, composer, 0, 3);
            // Only onBack's change bits (dirty & 0x70000) are forwarded, together with fixed
            // flags. The header and the list are wrapped as composable lambdas, each under its own
            // key, and the list receives the scroll state. (The header lambda, named EditionHeaderLambda
            // elsewhere, is app.edition.ui.BehaviourContent, of the same
            // constructor: the state, the title, the header as the bar's subtitle, and its variant.)
            ScreenScaffold.Scaffold(null, false, false, false, null, onBack, null, 0L,
                    (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1167113674, true, new BehaviourContent(state, title, header, 0), composer, 54),
                    null, false,
                    (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1130936519, true, new EditionListLambda(state, scrollState, onEditionClick, onRefresh, 0), composer, 54),
                    composer, 0x70000 & dirty | 0x6000000, 48, 1759);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Variant 0 of EditionPageLambda calls Content again with these arguments and the
            // original changed flags.
            scope.updateScope(new EditionPageLambda(title, header, state, onEditionClick, onRefresh, onBack, changed, 0));
        }
    }
}
