/*
 * Shows the avatar selection screen in Compose. The route function collects the view model's
 * state, remembers dispatchers bound to its onStart, onItemClick and onRetryAvatarsClick methods,
 * resolves the title with the current Android context, and hands all of it to the content
 * function. The content function lays out a ScreenScaffold whose title bar and grid are lambdas
 * built from the avatar result, a grid state and the callbacks. Both functions open a restart
 * group and register a lambda for the scope to run on recomposition.
 */
package x70;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.edition.ui.BehaviourContent;
import kotlin.jvm.functions.Function1;
import app.edition.ui.EditionListLambda;
import app.privovan.result.Result;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.ui.screens.UiCallback;
import app.design.ScreenScaffold;
import app.dispatch.ActionDispatcher;
import app.compose.wrappers.DispatchLambda;
import avatarselection.AvatarSelectionState;
import avatarselection.AvatarSelectionViewModel;

public abstract class AvatarSelectionScreen {
    public static final void showAvatarSelectionContent(kotlin.jvm.functions.Function0 onNavigateBack, Result errorState,
                                                        Function1 onSelectAvatar,
                                                        kotlin.jvm.functions.Function0 onRetry, String truncationMarker,
                                                        Composer composer, int changed) {
        composer.startRestartGroup(350253587);
        // Each of the five parameters adds its own pair of flags (4 or 2, 32 or 16, 256 or 128,
        // 2048 or 1024, 16384 or 8192) telling whether it differs from the last composition;
        // truncationMarker is compared by equality, the others by instance.
        int changed2 = changed | (composer.changedInstance(onNavigateBack) ? 4 : 2) | (composer.changedInstance(errorState) ? 32 : 16)
                | (composer.changedInstance(onSelectAvatar) ? 256 : 128) | (composer.changedInstance(onRetry) ? 2048 : 1024)
                | (composer.changed(truncationMarker) ? 16384 : 8192);
        // 0x2493 selects bit 0 plus the "same" bit of each slot. A result of 9362 means all five
        // are unchanged, so the body may be skipped.
        // (The title lambda, named TitleContent here and held nowhere under that name, is the bar of
        // BehaviourContent, of the same state and title; the grid, ForceUpdateLambda kind 2 here, is
        // EditionListLambda kind 2, of the same constructor.)
        if ((changed2 & 0x2493) != 9362 || !composer.getSkipping()) {
            // The grid state starts at the first item with no offset and is remembered, so the
            // scroll position survives recompositions; only the grid lambda receives it.
            LazyGridState c = LazyGridStateKt.rememberLazyGridState(0, 0, composer, 0, 3);
            // changed2 << 15 masked with 0x70000 moves onNavigateBack's flags from bits 1 to 3
            // into bits 16 to 18, the slot of Scaffold's sixth parameter, where onNavigateBack is
            // passed.
            ScreenScaffold.Scaffold(null, false, false, false, null, onNavigateBack, null, 0L,
                    (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-1196760380, true, new BehaviourContent(errorState, truncationMarker, "", 0), composer, 54),
                    null, false,
                    (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-397772863, true, new EditionListLambda(errorState, c, onSelectAvatar, onRetry, 2), composer, 54),
                    composer, changed2 << 15 & 0x70000 | 0x6000000, 48, 1759);
        } else {
            composer.skipToGroupEnd();
        }
        // When there is a restart scope, recomposition calls this function again with the same
        // arguments (DispatchLambda kind 4, which passes a changed value of 1: each compared anew).
        ScopeUpdateScope r = composer.endRestartGroup();
        if (r != null) {
            r.updateScope(new DispatchLambda(onNavigateBack, errorState, onSelectAvatar, onRetry, truncationMarker, changed));
        }
    }

    public static final void showAvatarSelectionRoute(AvatarSelectionViewModel viewModel, Composer composer, int changed) {
        composer.startRestartGroup(-1897339292);
        int changed2 = (composer.changedInstance(viewModel) ? 4 : 2) | changed;
        // The view model is the only compared parameter; when it is unchanged and the composer may
        // skip, the whole body is skipped.
        if ((changed2 & 3) != 2 || !composer.getSkipping()) {
            // The defaults group holds no default expressions; it is still opened and closed so
            // the group structure is the same on every pass.
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // Reading observedState's value below makes this function recompose each time the
            // images flow emits; the avatar result and the title both come from that one value.
            State observedState = SnapshotStateKt.collectAsState(viewModel.getImagesFeature(), null, composer, 0, 1);
            boolean onStartInvalid = composer.changedInstance(viewModel);
            Object rememberedOnStart = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The three remembered dispatchers occupy consecutive slots read in this order on
            // every composition, so their order must not change; each is rebuilt only when the
            // view model instance changes or its slot is still empty.
            if (onStartInvalid || rememberedOnStart == empty) {
                // ActionInvoker's kinds 9 and 10 and SwitchedFunctionAdapter's kind 17 here stand as
                // ActionDispatcher's kinds 19, 10 and 17 (its kind 9 is the editions' retry).
                ActionDispatcher onStartAction = new ActionDispatcher(0, viewModel, AvatarSelectionViewModel.class, "onStart", "onStart()V", 0, 19);
                composer.updateRememberedValue(onStartAction);
                rememberedOnStart = onStartAction;
            }
            kotlin.jvm.functions.Function0 onStart = (kotlin.jvm.functions.Function0) rememberedOnStart;
            Result result = ((AvatarSelectionState) observedState.getValue()).getAvatars();
            boolean onItemClickInvalid = composer.changedInstance(viewModel);
            Object rememberedOnItemClick = composer.rememberedValue();
            if (onItemClickInvalid || rememberedOnItemClick == empty) {
                ActionDispatcher onItemClickAction = new ActionDispatcher(1, viewModel, AvatarSelectionViewModel.class, "onItemClick",
                        "onItemClick(Lnl/garnolin/donaldduck/domain/avatar/AvatarItem;)V",
                        0, 17);
                composer.updateRememberedValue(onItemClickAction);
                rememberedOnItemClick = onItemClickAction;
            }
            Function1 onItemClick = (Function1) rememberedOnItemClick;
            boolean onRetryInvalid = composer.changedInstance(viewModel);
            Object rememberedOnRetry = composer.rememberedValue();
            if (onRetryInvalid || rememberedOnRetry == empty) {
                rememberedOnRetry = new ActionDispatcher(0, viewModel, AvatarSelectionViewModel.class, "onRetryAvatarsClick", "onRetryAvatarsClick()V", 0, 10);
                composer.updateRememberedValue(rememberedOnRetry);
            }
            showAvatarSelectionContent(
                    onStart,
                    result,
                    onItemClick,
                    (kotlin.jvm.functions.Function0) rememberedOnRetry,
                    ((AvatarSelectionState) observedState.getValue()).getTitle().resolve((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())),
                    composer,
                    0
            );
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope r2 = composer.endRestartGroup();
        if (r2 != null) {
            // On recomposition the scope runs the UiCallback built here from the caller's original
            // changed value and the view model.
            r2.updateScope((kotlin.jvm.functions.Function2) new UiCallback(changed, 18, viewModel));
        }
    }
}
