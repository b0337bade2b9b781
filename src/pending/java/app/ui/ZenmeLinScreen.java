package app.ui;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.privovan.result.Result;
import app.zenmelin.ZenmeLinCallback;
import app.zenmelin.ZenmeLinUiState;
import zenmelin.ZenmeLinViewModel;
import app.compose.screens.ActionInvoker;
import app.edition.ui.BehaviourContent;
import shape.ShapeType;
import app.profile.FilterContentRestart;
import ui.text.DebugValue;
import app.ui.screens.ScreenContentLambda;
import app.ui.screens.UiCallback;
import screens.ScreenScaffold;
import ui.callback.dispatch.SwitchedFunctionAdapter;

/**
 * Comic filter screen. FilterRoute turns view-model state into plain values, and FilterContent
 * draws them.
 */
public abstract class ZenmeLinScreen implements x4.g_2 {
    public static final void FilterContent(String title, String subtitle, Result items, ShapeType selectedItem,
            kotlin.jvm.functions.Function1 onItemClicked, kotlin.jvm.functions.Function0 onRefresh, kotlin.jvm.functions.Function0 onBack, androidx.compose.runtime.Composer composer, int changed) {
        composer.startRestartGroup(1086853112);
        // Each parameter has a three-bit slot starting at bit 1. The low pair of values, for
        // example 4 or 2 for title, marks changed or unchanged. selectedItem is compared by
        // ordinal, so it must not be null.
        int dirty = changed | (composer.f(title) ? 4 : 2) | (composer.f(subtitle) ? 32 : 16) | (composer.h(items) ? 256 : 128)
                | (composer.changed(selectedItem.ordinal()) ? 2048 : 1024) | (composer.h(onItemClicked) ? 16384 : 8192)
                | (composer.h(onRefresh) ? 131072 : 65536) | (composer.h(onBack) ? 1048576 : 524288);
        // 599186 is the seven "unchanged" bits: 2+16+128+1024+8192+65536+524288. The body runs
        // unless all seven are unchanged and bit 0 is clear.
        if (composer.N(dirty & 1, (0x92493 & dirty) != 599186)) {
            j0.c0_2 scrollState = j0.e0_2.a(0, 3, composer);
            // onBack's slot sits at bits 19-21. Shifting it by 3 and masking with 0x70000 moves it
            // to bits 16-18, which is Screen's sixth-parameter slot.
            ScreenScaffold.Screen(null, false, false, false, null, onBack, null, 0L,
                    r1.d_2.e(811997033, new BehaviourContent(items, title, subtitle, 4), composer),
                    null, false,
                    r1.d_2.e(44127270, new ScreenContentLambda(items, scrollState, selectedItem, onItemClicked, onRefresh), composer),
                    composer, 0x70000 & dirty >> 3 | 0x6000000, 48, 1759);
        } else {
            composer.skipToGroupEnd();
        }
        j1.v1_2 updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // The restart keeps the caller's changed flags, not dirty, so the next pass recomputes
            // them.
            updateScope.d = new FilterContentRestart(title, subtitle, items, selectedItem, onItemClicked, onRefresh, onBack, changed);
        }
    }

    public static final void FilterRoute(ZenmeLinViewModel viewModel, androidx.compose.runtime.Composer composer, int changed) {
        composer.startRestartGroup(1665543451);
        int dirty = (composer.h(viewModel) ? 4 : 2) | changed;
        if (composer.N(dirty & 1, (dirty & 3) != 2)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            j1.w2 uiState = r5.a_2.c(viewModel.uiState, composer);
            DebugValue simpleTitle = ((ZenmeLinUiState) uiState.getValue()).title;
            j1.x2 localContext = AndroidCompositionLocals_androidKt.b;
            // Both strings are resolved against the current Context on every composition.
            String title = simpleTitle.resolve((Context) composer.consume(localContext));
            String subtitle = ((ZenmeLinUiState) uiState.getValue()).subtitle.resolve((Context) composer.consume(localContext));
            Result result = ((ZenmeLinUiState) uiState.getValue()).items;
            ShapeType selectedItem = ((ZenmeLinUiState) uiState.getValue()).selection;
            boolean viewModelChanged = composer.h(viewModel);
            Object onClick = composer.rememberedValue();
            j1.w0_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // The adapter is rebuilt only for a new view model or an empty slot. Otherwise the
            // cached instance is reused, so FilterContent sees an unchanged callback.
            if (viewModelChanged || onClick == empty) {
                SwitchedFunctionAdapter clickAdapter = new SwitchedFunctionAdapter(1, viewModel, ZenmeLinViewModel.class, "onClick",
                        "onClick(Lnl/garnolin/donaldduck/domain/filter/ZenmeLinItem;)V", 0, 16);
                composer.updateRememberedValue(clickAdapter);
                onClick = clickAdapter;
            }
            kotlin.jvm.functions.Function1 onItemClicked = (kotlin.jvm.functions.Function1) (ip.g_2) onClick;
            boolean viewModelChangedForRefresh = composer.h(viewModel);
            Object refresh = composer.rememberedValue();
            if (viewModelChangedForRefresh || refresh == empty) {
                refresh = new ActionInvoker(0, viewModel, ZenmeLinViewModel.class, "refresh", "refresh()V", 0, 8);
                composer.updateRememberedValue(refresh);
            }
            kotlin.jvm.functions.Function0 onRefresh = (kotlin.jvm.functions.Function0) (ip.g_2) refresh;
            boolean viewModelChangedForBack = composer.h(viewModel);
            Object onBack = composer.rememberedValue();
            if (viewModelChangedForBack || onBack == empty) {
                onBack = new ZenmeLinCallback(viewModel, 0);
                composer.updateRememberedValue(onBack);
            }
            // Passing 0 makes FilterContent compare every argument itself.
            FilterContent(title, subtitle, result, selectedItem, onItemClicked, onRefresh, (kotlin.jvm.functions.Function0) onBack, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        j1.v1_2 updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.d = new UiCallback(changed, 17, viewModel);
        }
    }
}
