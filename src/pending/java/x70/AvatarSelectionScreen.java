package x70;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.forceupdate.TitleContent;
import kotlin.jvm.functions.Function1;
import app.forceupdate.ForceUpdateLambda;
import app.privovan.result.Result;
import app.compose.wrappers.DispatchLambda;
import app.dispatch7.c0_2;
import app.dispatch7.e0_2;
import app.state.m_2;
import androidx.compose.runtime.Composer;
import app.state.v1_2;
import app.state.w0_2;
import app.state.w2;
import app.ui.screens.UiCallback;
import screens.ScreenScaffold;
import ui.callback.dispatch.SwitchedFunctionAdapter;
import app.compose.screens.ActionInvoker;

/**
 * Avatar picker screen. The route reads the view model, and the content draws the scaffold.
 */
public abstract class AvatarSelectionScreen {
    public static final void showAvatarSelectionContent(kotlin.jvm.functions.Function0 onNavigateBack, Result errorState,
                                                        Function1 onSelectAvatar,
                                                        kotlin.jvm.functions.Function0 onRetry, String truncationMarker,
                                                        Composer composer, int changed) {
        composer.startRestartGroup(350253587);
        // Five parameters get three change bits each, at 4/2, 32/16, 256/128, 2048/1024 and
        // 16384/8192. The set value is "changed" and the clear one is "same".
        int changed2 = changed | (composer.h(onNavigateBack) ? 4 : 2) | (composer.h(errorState) ? 32 : 16)
                | (composer.h(onSelectAvatar) ? 256 : 128) | (composer.h(onRetry) ? 2048 : 1024)
                | (composer.f(truncationMarker) ? 16384 : 8192);
        // 0x2493 selects bit 0 plus the "same" bit of each slot. A result of 9362 means all five
        // are unchanged, so the body may be skipped.
        if (composer.N(changed2 & 1, (changed2 & 0x2493) != 9362)) {
            c0_2 c = e0_2.a(0, 3, composer);
            ScreenScaffold.show(null, false, false, false, null, onNavigateBack, null, 0L,
                    r1.d_2.e(-1196760380, new TitleContent(errorState, truncationMarker, 6), composer),
                    null, false,
                    r1.d_2.e(-397772863, new ForceUpdateLambda(errorState, c, onSelectAvatar, onRetry, 2), composer),
                    composer, changed2 << 15 & 0x70000 | 0x6000000, 48, 1759);
        } else {
            composer.skipToGroupEnd();
        }
        // When there is a restart scope, recomposition calls this function again with the same
        // arguments and the caller's original changed value.
        v1_2 r = composer.endRestartGroup();
        if (r != null) {
            r.d = new DispatchLambda(onNavigateBack, errorState, onSelectAvatar, onRetry, truncationMarker, changed);
        }
    }

    public static final void showAvatarSelectionRoute(AvatarSelectionViewModel viewModel, Composer composer, int changed) {
        composer.startRestartGroup(-1897339292);
        int changed2 = (composer.h(viewModel) ? 4 : 2) | changed;
        if (composer.N(changed2 & 1, (changed2 & 3) != 2)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            w2 observedState = r5.a_2.c(viewModel.imagesFeature, composer);
            boolean h = composer.h(viewModel);
            Object anonymousClass1 = composer.rememberedValue();
            w0_2 colorScheme = m_2.a;
            // Callbacks are recreated only when the view model changes or the slot is still empty.
            // The content then gets the same instances and can skip.
            if (h || anonymousClass1 == colorScheme) {
                ActionInvoker actionInvoker_1 = new ActionInvoker(0, viewModel, AvatarSelectionViewModel.class, "onStart", "onStart()V", 0, 9);
                composer.updateRememberedValue(actionInvoker_1);
                anonymousClass1 = actionInvoker_1;
            }
            kotlin.jvm.functions.Function0 onStart = (kotlin.jvm.functions.Function0) (ip.g_2) anonymousClass1;
            Result result = ((AvatarSelectionState) observedState.getValue()).avatars;
            boolean h2 = composer.h(viewModel);
            Object anonymousClass2 = composer.rememberedValue();
            if (h2 || anonymousClass2 == colorScheme) {
                SwitchedFunctionAdapter suspendSwitchedFunctionAdapter = new SwitchedFunctionAdapter(1, viewModel, AvatarSelectionViewModel.class, "onItemClick",
                        "onItemClick(Lnl/garnolin/donaldduck/presentation/profile/detail/avatar/model/AvatarViewItem;)V",
                        0, 17);
                composer.updateRememberedValue(suspendSwitchedFunctionAdapter);
                anonymousClass2 = suspendSwitchedFunctionAdapter;
            }
            Function1 onItemClick = (Function1) (ip.g_2) anonymousClass2;
            boolean h3 = composer.h(viewModel);
            Object anonymousClass3 = composer.rememberedValue();
            if (h3 || anonymousClass3 == colorScheme) {
                anonymousClass3 = new ActionInvoker(0, viewModel, AvatarSelectionViewModel.class, "onRetryAvatarsClick", "onRetryAvatarsClick()V", 0, 10);
                composer.updateRememberedValue(anonymousClass3);
            }
            // Passing 0 makes the content compute every change bit itself. The title is resolved
            // against the current Context on each recomposition.
            showAvatarSelectionContent(
                    onStart,
                    result,
                    onItemClick,
                    (kotlin.jvm.functions.Function0) (ip.g_2) anonymousClass3,
                    ((AvatarSelectionState) observedState.getValue()).title.resolve((Context) composer.consume(AndroidCompositionLocals_androidKt.b)),
                    composer,
                    0
            );
        } else {
            composer.skipToGroupEnd();
        }
        v1_2 r2 = composer.endRestartGroup();
        if (r2 != null) {
            // Restarts this route with the same view model and change bits.
            r2.d = new UiCallback(changed, 18, viewModel);
        }
    }
}
