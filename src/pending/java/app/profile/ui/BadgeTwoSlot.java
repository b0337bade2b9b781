/*
 * Takes two theme providers, a click action and a text style; when defaults are resolved, the
 * modifier and text style are always replaced. BadgeTwoSlot builds a six-slot dirty mask and lets
 * composer.N decide whether to run. It fills in a defaulted provider or clickAction, then passes a
 * ScreenContentLambda of variant 3 carrying both providers, wrapped by r1.d_2.e, to o_2.E. Only
 * the first provider sets the DefaultThemeProvider boolean given to o_2.E. A RecomposeBlock of
 * variant 3 holding the resolved values is stored in the restart scope's field d.
 */
package app.profile.ui;

import app.activityresult.DefaultProviderFactory;

import app.theme4.DefaultThemeProvider;

import app.ui.ThemeProvider;

import app.ui.compose.RecomposeBlock;

import app.ui.screens.ScreenContentLambda;

import f3.p0_2;

import app.state.m_2;
import androidx.compose.runtime.Composer;
import app.state.v1_2;

import app.database3.o_2;

import style.ThemeDefaults;

import androidx.compose.ui.Modifier;

public abstract class BadgeTwoSlot {
    public static final void BadgeTwoSlot(Modifier modifier, ThemeProvider themeProvider, ThemeProvider themeProvider2, kotlin.jvm.functions.Function0 clickAction, p0_2 textStyle, Composer composer, int changed, int defaultFlags) {
        composer.startRestartGroup(-1793017203);
        int dirty = changed | 6;
        int firstFlags;
        ThemeProvider themeProvider3;
        if ((defaultFlags & 2) == 0) {
            themeProvider3 = themeProvider;
            if (composer.f(themeProvider)) {
                firstFlags = 32;
            } else {
                firstFlags = 16;
            }
        } else {
            themeProvider3 = themeProvider;
            firstFlags = 16;
        }
        int dirtyFirst = dirty | firstFlags;
        int secondFlags;
        ThemeProvider themeProvider4;
        // The second provider uses defaultFlags bit 4 and the slot at bits 7 to 9. It gives 256
        // when composer.f returns true for it, and 128 otherwise or when defaulted.
        if ((defaultFlags & 4) == 0) {
            themeProvider4 = themeProvider2;
            if (composer.f(themeProvider2)) {
                secondFlags = 256;
            } else {
                secondFlags = 128;
            }
        } else {
            themeProvider4 = themeProvider2;
            secondFlags = 128;
        }
        int dirtySecond = dirtyFirst | secondFlags;
        int clickActionDefault = defaultFlags & 8;
        int dirtyClick;
        kotlin.jvm.functions.Function0 clickAction2;
        if (clickActionDefault != 0) {
            dirtyClick = dirtySecond | 0xc00;
            clickAction2 = clickAction;
        } else {
            clickAction2 = clickAction;
            dirtyClick = dirtySecond | (composer.h(clickAction) ? 2048 : 1024);
        }
        // 0x16000 sets bits 13, 14 and 16, so neither the textStyle slot nor bit 16 can block the
        // compare below.
        int dirtyAll = dirtyClick | 0x16000;
        Modifier modifier2;
        p0_2 textStyleHolder;
        // With bits 1, 13 and 16 always set, the compare with 74898 (bits 1, 4, 7, 10, 13, 16)
        // depends only on bit 0, the two providers and clickAction. Example: a changed second
        // provider adds 256, bit 7 stays clear, and the second argument to composer.N is true.
        if (composer.N(dirtyAll & 1, (0x12493 & dirtyAll) != 74898)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                modifier2 = modifier;
                textStyleHolder = textStyle;
            } else {
                themeProvider3 = (defaultFlags & 2) != 0 ? new DefaultThemeProvider() : themeProvider3;
                // Each defaulted provider gets its own new DefaultThemeProvider, so the two are
                // separate instances.
                themeProvider4 = (defaultFlags & 4) != 0 ? new DefaultThemeProvider() : themeProvider4;
                if (clickActionDefault != 0) {
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == m_2.a) {
                        rememberedValue = new DefaultProviderFactory(19);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    clickAction2 = (kotlin.jvm.functions.Function0) rememberedValue;
                }
                textStyleHolder = ThemeDefaults.rememberDefaults(composer);
                modifier2 = androidx.compose.ui.Modifier.Companion;
            }
            composer.endDefaults();
            o_2.E(themeProvider3 instanceof DefaultThemeProvider, null, null, null,
                    r1.d_2.e(1666225612, new ScreenContentLambda(modifier2, clickAction2, themeProvider3, textStyleHolder, themeProvider4, 3), composer), composer, 24576, 14);
        } else {
            composer.skipToGroupEnd();
            modifier2 = modifier;
            textStyleHolder = textStyle;
        }
        v1_2 endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.d = new RecomposeBlock(modifier2, themeProvider3, themeProvider4, clickAction2, textStyleHolder, changed, defaultFlags, 3);
        }
    }
}
