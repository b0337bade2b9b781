package app.ui;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.privovan.result.Result;
import app.zenmelin.ZenmeLinCallback;
import app.zenmelin.ZenmeLinUiState;
import app.zenmelin.ZenmeLinViewModel;
import app.compose.screens.ActionInvoker;
import app.edition.ui.BehaviourContent;
import app.filter.FilterSelection;
import app.profile.FilterContentRestart;
import x60.ZenmeLinTitleFunction;
import app.ui.screens.ScreenContentLambda;
import app.ui.screens.UiCallback;
import screens.ScreenScaffold;
import ui.callback.dispatch.SwitchedFunctionAdapter;

/**
 * Comic filter screen. FilterRoute turns view-model state into plain values, and FilterContent
 * draws them.
 */
public abstract class ZenmeLinScreen implements x4.g_2 {
    public static final void FilterContent(String title, String subtitle, Result items, FilterSelection selectedItem,
            bp.k onItemClicked, bp.a_2 onRefresh, bp.a_2 onBack, j1.r_2 composer, int changed) {
        composer.Y(1086853112);
        // Each parameter has a three-bit slot starting at bit 1. The low pair of values, for
        // example 4 or 2 for title, marks changed or unchanged. selectedItem is compared by
        // ordinal, so it must not be null.
        int dirty = changed | (composer.f(title) ? 4 : 2) | (composer.f(subtitle) ? 32 : 16) | (composer.h(items) ? 256 : 128)
                | (composer.d(selectedItem.ordinal()) ? 2048 : 1024) | (composer.h(onItemClicked) ? 16384 : 8192)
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
            composer.Q();
        }
        j1.v1_2 updateScope = composer.r();
        if (updateScope != null) {
            // The restart keeps the caller's changed flags, not dirty, so the next pass recomputes
            // them.
            updateScope.d = new FilterContentRestart(title, subtitle, items, selectedItem, onItemClicked, onRefresh, onBack, changed);
        }
    }

    public static final void FilterRoute(ZenmeLinViewModel viewModel, j1.r_2 composer, int changed) {
        composer.Y(1665543451);
        int dirty = (composer.h(viewModel) ? 4 : 2) | changed;
        if (composer.N(dirty & 1, (dirty & 3) != 2)) {
            composer.S();
            if ((changed & 1) != 0 && !composer.x()) {
                composer.Q();
            }
            composer.q();
            j1.w2 uiState = r5.a_2.c(viewModel.uiState, composer);
            ZenmeLinTitleFunction simpleTitle = ((ZenmeLinUiState) uiState.getValue()).title;
            j1.x2 localContext = AndroidCompositionLocals_androidKt.b;
            // Both strings are resolved against the current Context on every composition.
            String title = simpleTitle.resolve((Context) composer.j(localContext));
            String subtitle = ((ZenmeLinUiState) uiState.getValue()).subtitle.resolve((Context) composer.j(localContext));
            Result result = ((ZenmeLinUiState) uiState.getValue()).items;
            FilterSelection selectedItem = ((ZenmeLinUiState) uiState.getValue()).selection;
            boolean viewModelChanged = composer.h(viewModel);
            Object onClick = composer.K();
            j1.w0_2 empty = j1.m_2.a;
            // The adapter is rebuilt only for a new view model or an empty slot. Otherwise the
            // cached instance is reused, so FilterContent sees an unchanged callback.
            if (viewModelChanged || onClick == empty) {
                SwitchedFunctionAdapter clickAdapter = new SwitchedFunctionAdapter(1, viewModel, ZenmeLinViewModel.class, "onClick",
                        "onClick(Lnl/garnolin/donaldduck/domain/filter/ZenmeLinItem;)V", 0, 16);
                composer.h0(clickAdapter);
                onClick = clickAdapter;
            }
            bp.k onItemClicked = (bp.k) (ip.g_2) onClick;
            boolean viewModelChangedForRefresh = composer.h(viewModel);
            Object refresh = composer.K();
            if (viewModelChangedForRefresh || refresh == empty) {
                refresh = new ActionInvoker(0, viewModel, ZenmeLinViewModel.class, "refresh", "refresh()V", 0, 8);
                composer.h0(refresh);
            }
            bp.a_2 onRefresh = (bp.a_2) (ip.g_2) refresh;
            boolean viewModelChangedForBack = composer.h(viewModel);
            Object onBack = composer.K();
            if (viewModelChangedForBack || onBack == empty) {
                onBack = new ZenmeLinCallback(viewModel, 0);
                composer.h0(onBack);
            }
            // Passing 0 makes FilterContent compare every argument itself.
            FilterContent(title, subtitle, result, selectedItem, onItemClicked, onRefresh, (bp.a_2) onBack, composer, 0);
        } else {
            composer.Q();
        }
        j1.v1_2 updateScope = composer.r();
        if (updateScope != null) {
            updateScope.d = new UiCallback(changed, 17, viewModel);
        }
    }
}
