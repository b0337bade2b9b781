/*
 * Shows an image badge with a theme provider and click action; when the defaults branch runs,
 * textStyle and image are always replaced. BadgeImage builds a dirty mask and passes the skip
 * decision to composer.N. It then resolves defaults and passes a ScreenContentLambda of variant 2,
 * wrapped by r1.d_2.e, to o_2.E together with whether the provider is a DefaultThemeProvider. A
 * RecomposeBlock of variant 2 holding the resolved values is stored in the restart scope's field
 * d.
 */
package app.profile.ui;

import app.activityresult.DefaultProviderFactory;

import app.theme4.DefaultThemeProvider;

import app.ui.ThemeProvider;

import app.ui.compose.RecomposeBlock;

import com.google.android.gms.internal.measurement.j5_2;

import app.ui.screens.ScreenContentLambda;

import f3.p0_2;

import app.state.m_2;
import androidx.compose.runtime.Composer;
import app.state.v1_2;

import nl.garnolin.donaldduck.style.R;

import app.database3.o_2;

import style.ThemeDefaults;

import androidx.compose.ui.Modifier;

public abstract class BadgeImage {
    public static final void BadgeImage(Modifier modifier, ThemeProvider themeProvider, p0_2 textStyle, kotlin.jvm.functions.Function0 clickAction, h2.c_2 image, Composer composer, int changed, int defaultFlags) {
        composer.startRestartGroup(-1915006969);
        int dirty = changed | 6;
        int themeFlags;
        ThemeProvider themeProvider2;
        if ((defaultFlags & 2) == 0) {
            themeProvider2 = themeProvider;
            // themeProvider gives 32 when composer.f returns true for it, else 16; a defaulted one
            // (defaultFlags bit 2) is not checked and gives 16.
            if (composer.f(themeProvider)) {
                themeFlags = 32;
            } else {
                themeFlags = 16;
            }
        } else {
            themeProvider2 = themeProvider;
            themeFlags = 16;
        }
        int dirtyTheme = dirty | themeFlags;
        // The textStyle slot is fixed at 0x80 and never checked; the image slot is fixed at 0x2000
        // below.
        int dirtyStyle = dirtyTheme | 0x80;
        int clickActionDefault = defaultFlags & 8;
        int dirtyClick;
        kotlin.jvm.functions.Function0 clickAction2;
        if (clickActionDefault != 0) {
            // Since this path starts from dirtyTheme, 0xc80 carries both the textStyle bit 0x80
            // and 0xc00 for a defaulted clickAction.
            dirtyClick = dirtyTheme | 0xc80;
            clickAction2 = clickAction;
        } else {
            clickAction2 = clickAction;
            dirtyClick = dirtyStyle | (composer.h(clickAction) ? 2048 : 1024);
        }
        int dirtyAll = dirtyClick | 0x2000;
        Modifier modifier2;
        p0_2 textStyleHolder;
        h2.c_2 painter;
        // Bits 1, 7 and 13 are always set above, so the compare with 9362 can only fail through
        // bit 0, bit 4 (themeProvider) or bit 10 (clickAction). Example: a passed clickAction for
        // which composer.h returns true adds 2048 and leaves bit 10 clear.
        if (composer.N(dirtyAll & 1, (dirtyAll & 0x2493) != 9362)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                modifier2 = modifier;
                textStyleHolder = textStyle;
                painter = image;
            } else {
                if ((defaultFlags & 2) != 0) {
                    themeProvider2 = new DefaultThemeProvider();
                }
                textStyleHolder = ThemeDefaults.rememberDefaults(composer);
                if (clickActionDefault != 0) {
                    // DefaultProviderFactory(19) is built only when the remembered slot holds
                    // m_2.a; it is then stored and reused on later passes.
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == m_2.a) {
                        rememberedValue = new DefaultProviderFactory(19);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    clickAction2 = (kotlin.jvm.functions.Function0) rememberedValue;
                }
                painter = j5_2.s(R.drawable.thumbnail_fallback_image, 0, composer);
                modifier2 = androidx.compose.ui.Modifier.Companion;
            }
            composer.endDefaults();
            o_2.E(themeProvider2 instanceof DefaultThemeProvider, null, null, null,
                    r1.d_2.e(1855528936, new ScreenContentLambda(modifier2, clickAction2, themeProvider2, painter, textStyleHolder, 2), composer), composer, 24576, 14);
        } else {
            composer.skipToGroupEnd();
            modifier2 = modifier;
            textStyleHolder = textStyle;
            painter = image;
        }
        v1_2 endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.d = new RecomposeBlock(modifier2, themeProvider2, textStyleHolder, clickAction2, painter, changed, defaultFlags, 2);
        }
    }
}
