/*
 * Shows a badge row with a theme provider, click action, follow-icon flag and text style, each of
 * which can be defaulted through defaultFlags bits 1, 2, 4, 8 and 16. BadgeRow builds a dirty mask
 * from per-parameter change checks and skips when every slot reads as unchanged. Otherwise it
 * resolves defaults and renders ProfileImageContent inside a Crossfade keyed on whether the
 * provider is a DefaultThemeProvider. A BadgeRowBlock holding the resolved values and the original
 * changed and defaultFlags is registered as the restart block.
 */
package app.profile.ui;

import app.activityresult.DefaultProviderFactory;

import app.series.ui.BadgeRowBlock;

import app.theme4.DefaultThemeProvider;

import app.ui.ThemeProvider;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.animation.CrossfadeKt;

import style.ThemeDefaults;

import androidx.compose.ui.Modifier;

public abstract class BadgeRow {
    public static final void BadgeRow(Modifier modifier, ThemeProvider themeProvider, kotlin.jvm.functions.Function0 clickAction, boolean showFollowIcon, TextStyle textStyle, Composer composer, int changed, int defaultFlags) {
        composer.startRestartGroup(-220713806);
        // 6 marks a defaulted modifier; a passed one gives 4 when changed and 2 when not.
        int dirty = (defaultFlags & 1) != 0 ? changed | 6 : changed | (composer.changed(modifier) ? 4 : 2);
        int themeFlags;
        ThemeProvider themeProvider2;
        // A defaulted provider is not compared and counts as unchanged (16). A passed one gives 32
        // only when composer.changed sees a new value.
        if ((defaultFlags & 2) == 0) {
            themeProvider2 = themeProvider;
            if (composer.changed(themeProvider)) {
                themeFlags = 32;
            } else {
                themeFlags = 16;
            }
        } else {
            themeProvider2 = themeProvider;
            themeFlags = 16;
        }
        int dirtyTheme = dirty | themeFlags;
        int clickActionDefault = defaultFlags & 4;
        int dirtyClick;
        kotlin.jvm.functions.Function0 clickAction2;
        // A defaulted clickAction fills bits 7 and 8 with 0x180. A passed one is compared by
        // identity through changedInstance, giving 256 on change and 128 otherwise.
        if (clickActionDefault != 0) {
            dirtyClick = dirtyTheme | 0x180;
            clickAction2 = clickAction;
        } else {
            clickAction2 = clickAction;
            dirtyClick = dirtyTheme | (composer.changedInstance(clickAction) ? 256 : 128);
        }
        int followIconDefault = defaultFlags & 8;
        int dirtyFollow;
        // A defaulted showFollowIcon fills its slot with 0xc00; a passed one gives 2048 when
        // changed and 1024 when not.
        if (followIconDefault != 0) {
            dirtyFollow = dirtyClick | 0xc00;
        } else {
            dirtyFollow = dirtyClick | (composer.changed(showFollowIcon) ? 2048 : 1024);
        }
        // A defaulted textStyle (defaultFlags bit 16) marks its slot 0x2000 (8192); a passed one gives
        // 0x4000 when changed.
        int dirtyAll = dirtyFollow | ((defaultFlags & 16) == 0 && composer.changed(textStyle) ? 0x4000 : 0x2000);
        boolean defaultFollowIcon = false;
        Modifier modifier2;
        TextStyle textStyleHolder;
        // 0x2493 keeps bit 0 plus the low bit of each of the five slots (bits 1, 4, 7, 10, 13), so
        // 9362 means all five are set and bit 0 is clear. Example: showFollowIcon flipping from
        // true to false gives 2048, bit 10 stays clear, and the row recomposes.
        if ((dirtyAll & 0x2493) != 9362 || !composer.getSkipping()) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                modifier2 = modifier;
                textStyleHolder = textStyle;
            } else {
                // Unlike the remembered click factory below, a defaulted provider is constructed
                // anew each time this branch runs.
                themeProvider2 = (defaultFlags & 2) != 0 ? new DefaultThemeProvider() : themeProvider2;
                if (clickActionDefault != 0) {
                    // The factory is created only when the slot holds the empty marker; otherwise the
                    // stored instance is reused.
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new DefaultProviderFactory(19);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    clickAction2 = (kotlin.jvm.functions.Function0) rememberedValue;
                }
                // A defaulted showFollowIcon resolves to false.
                showFollowIcon = followIconDefault == 0 ? showFollowIcon : defaultFollowIcon;
                // Only a defaulted textStyle comes from ThemeDefaults, and only a defaulted modifier
                // is the plain Modifier.
                textStyleHolder = (defaultFlags & 16) != 0 ? ThemeDefaults.rememberDefaults(composer) : textStyle;
                modifier2 = (defaultFlags & 1) != 0 ? androidx.compose.ui.Modifier.Companion : modifier;
            }
            composer.endDefaults();
            // The Crossfade target switches when the provider moves to or from a
            // DefaultThemeProvider. ProfileImageContent receives all five resolved values.
            CrossfadeKt.Crossfade(themeProvider2 instanceof DefaultThemeProvider, null, null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(636687635, true, new ProfileImageContent(modifier2, clickAction2, themeProvider2, textStyleHolder, showFollowIcon), composer, 54),
                    composer, 24576, 14);
        } else {
            // In this branch themeProvider2, clickAction2 and showFollowIcon still hold the
            // caller's values, so the restart block gets them as passed.
            composer.skipToGroupEnd();
            textStyleHolder = textStyle;
            modifier2 = modifier;
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new BadgeRowBlock(modifier2, themeProvider2, clickAction2, showFollowIcon, textStyleHolder, changed, defaultFlags));
        }
    }
}
