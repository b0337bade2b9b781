package app.puzzle.ui;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.privovan.result.Result;
import app.privovan.result.Success;
import app.edition.ui.BehaviourContent;
import app.homepage.events.ScreenEventHandler;
import app.ui.screens.UiCallback;
import app.wordfinder2.WordfinderActionInvoker;

import profile.overview.ActionDispatcher;

import puzzles.PuzzlesContentLambda;

import screens.ScreenLayouts;

import ui.text.DebugValue;

public abstract class ThemeComposables {
    /**
     * Reads the listener's state and builds three handlers for the screen. Each handler is
     * remembered and rebuilt only when the listener instance changes.
     */
    public static final void renderPuzzleContent(ConstraintsListener constraintsListener, androidx.compose.runtime.Composer composer, int i) {
        composer.startRestartGroup(1505936396);
        // 4 means the listener changed since the last composition, and 2 means it did not.
        int intValue = (composer.h(constraintsListener) ? 4 : 2) | i;
        if (composer.N(intValue & 1, (intValue & 3) != 2)) {
            composer.startDefaults();
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            j1.w2 uiState = r5.a_2.c(constraintsListener.state, composer);
            DebugValue label = ((PuzzleUiState) uiState.getValue()).label;
            j1.x2 localContext = AndroidCompositionLocals_androidKt.b;
            Context context = (Context) composer.consume(localContext);
            String title = label.resolve(context);
            Result result = ((PuzzleUiState) uiState.getValue()).result;
            String subtitle = null;
            Success success = result instanceof Success ? (Success) result : null;
            DebugValue subtitleText = success != null ? (DebugValue) success.value : null;
            // A subtitle is resolved only for a Success result holding a DebugValue. Loading and
            // failure show no subtitle, and the two branches use separate group keys.
            if (subtitleText == null) {
                composer.startReplaceGroup(-1876903396);
            } else {
                composer.startReplaceGroup(-199092603);
                subtitle = subtitleText.resolve((Context) composer.consume(localContext));
            }
            composer.p(false);
            Result content = ((PuzzleUiState) uiState.getValue()).content;
            boolean changedInstance = composer.h(constraintsListener);
            Object rememberedValue = composer.rememberedValue();
            j1.w0_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // Rebuild when the listener changed or the slot is still empty. Otherwise the cached
            // handler is reused, which keeps renderThemedContent's inputs stable and lets it skip.
            if (changedInstance || rememberedValue == empty) {
                ScreenEventHandler itemClickHandler = new ScreenEventHandler(1, constraintsListener, ConstraintsListener.class, "onItemClick", "onItemClick(Lnl/garnolin/donaldduck/domain/puzzle/PuzzleItem;)V", 0, 24);
                composer.updateRememberedValue(itemClickHandler);
                rememberedValue = itemClickHandler;
            }
            ip.g_2 onItemClick = (ip.g_2) rememberedValue;
            boolean changedInstance2 = composer.h(constraintsListener);
            Object rememberedValue2 = composer.rememberedValue();
            if (changedInstance2 || rememberedValue2 == empty) {
                ActionDispatcher nextHandler = new ActionDispatcher(0, constraintsListener, ConstraintsListener.class, "next", "next()V", 0, 22);
                composer.updateRememberedValue(nextHandler);
                rememberedValue2 = nextHandler;
            }
            ip.g_2 onNext = (ip.g_2) rememberedValue2;
            boolean enabled = ((PuzzleUiState) uiState.getValue()).enabled;
            boolean changedInstance3 = composer.h(constraintsListener);
            Object rememberedValue3 = composer.rememberedValue();
            if (changedInstance3 || rememberedValue3 == empty) {
                WordfinderActionInvoker refreshHandler = new WordfinderActionInvoker(0, constraintsListener, ConstraintsListener.class, "refresh", "refresh(Z)V", 0, 3);
                composer.updateRememberedValue(refreshHandler);
                rememberedValue3 = refreshHandler;
            }
            kotlin.jvm.functions.Function0 onRefresh = (kotlin.jvm.functions.Function0) rememberedValue3;
            renderThemedContent(title, subtitle, enabled, content, (kotlin.jvm.functions.Function1) onItemClick, (kotlin.jvm.functions.Function0) onNext, onRefresh, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // The scope is null when nothing was read that can trigger recomposition. Otherwise it
        // restarts this call with the same arguments.
        j1.v1_2 scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new UiCallback(i, 13, constraintsListener);
        }
    }

    public static final void renderThemedContent(String title, String subtitle, boolean enabled, Result result, kotlin.jvm.functions.Function1 onItemClick, kotlin.jvm.functions.Function0 onNext, kotlin.jvm.functions.Function0 onRefresh, androidx.compose.runtime.Composer composer, int i) {
        composer.startRestartGroup(-344893032);
        // Each parameter takes a slot of bits: the higher value means changed and the lower means
        // unchanged. For example, the title uses 4 or 2, and the subtitle uses 32 or 16.
        int intValue = i | (composer.f(title) ? 4 : 2) | (composer.f(subtitle) ? 32 : 16) | (composer.changed(enabled) ? 256 : 128) | (composer.h(result) ? 2048 : 1024)
                | (composer.h(onItemClick) ? 16384 : 8192) | (composer.h(onNext) ? 131072 : 65536) | (composer.h(onRefresh) ? 1048576 : 524288);
        // Skips the body when none of the parameters changed
        if (composer.N(intValue & 1, (599187 & intValue) != 599186)) {
            // The scroll state is created here so the content lambda receives the same instance
            // across recompositions.
            j0.c0_2 keyedScrollState = j0.e0_2.a(0, 3, composer);
            ScreenLayouts.render(null, false, false, false, null, null, null, 0L, r1.d_2.e(1920290951, new BehaviourContent(result, title, subtitle, 3), composer), null, false, r1.d_2.e(1307999914, new PuzzlesContentLambda(result, onRefresh, keyedScrollState, onNext, onItemClick, enabled), composer), composer, 100663296, 48, 1791);
        } else {
            composer.skipToGroupEnd();
        }
        // The scope is null when nothing observable was read. Otherwise the lambda re-runs this
        // call with the original arguments and flags.
        j1.v1_2 scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new ThemedContentLambda(title, subtitle, enabled, result, onItemClick, onNext, onRefresh, i);
        }
    }
}
