/*
 * Shows one badge icon drawn at random from ten drawables, along with a theme provider, an
 * optional click action and a text style. BadgeList folds per-parameter change bits into a dirty
 * mask, then either skips or resolves defaults. When it does not skip, it remembers the icon and
 * hands everything to BadgeListContent inside a Crossfade keyed on whether the provider is a
 * DefaultThemeProvider. Before returning it registers a BadgeWrapper of kind 0, which calls
 * BadgeList again with the resolved values.
 */
package app.profile.ui;

import app.theme4.DefaultThemeProvider;

import app.ui.ThemeProvider;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import nl.garnolin.donaldduck.style.R;

import androidx.compose.animation.CrossfadeKt;

import style.ThemeDefaults;

import androidx.compose.ui.Modifier;

import kotlin.collections.CollectionsKt;

public abstract class BadgeList {
    /**
     * Ten entries, so CollectionsKt.random below never sees an empty list, and each icon has a
     * one-in-ten chance.
     */
    public static final List BADGE_ICONS = CollectionsKt.listOf(new Integer[]{
            R.drawable.ic_badge_1,
            R.drawable.ic_badge_2,
            R.drawable.ic_badge_3,
            R.drawable.ic_badge_4,
            R.drawable.ic_badge_5,
            R.drawable.ic_badge_6,
            R.drawable.ic_badge_7,
            R.drawable.ic_badge_8,
            R.drawable.ic_badge_9,
            R.drawable.ic_badge_10});

    public static final void BadgeList(Modifier modifier, ThemeProvider themeProvider, kotlin.jvm.functions.Function0 clickAction, TextStyle textStyle, Composer composer, int changed, int defaultFlags) {
        composer.startRestartGroup(-798816062);
        // The modifier slot is always 6, so the modifier is never compared. themeProvider adds 32
        // only when it was passed (defaultFlags bit 2 clear) and composer.changed reports a
        // change; otherwise it adds 16.
        int dirty = changed | 6 | ((defaultFlags & 2) == 0 && composer.changed(themeProvider) ? 32 : 16);
        int clickActionDefault = defaultFlags & 4;
        // clickAction (defaultFlags bit 4) is compared by identity through changedInstance.
        // textStyle (bit 8) adds 2048 or 1024 the same way themeProvider does.
        int dirtyAll = (clickActionDefault != 0 ? dirty | 0x180 : dirty | (composer.changedInstance(clickAction) ? 256 : 128)) | ((defaultFlags & 8) == 0 && composer.changed(textStyle) ? 2048 : 1024);
        kotlin.jvm.functions.Function0 clickAction2;
        ThemeProvider themeProvider2;
        TextStyle textStyleHolder;
        // 0x493 keeps bits 0, 1, 4, 7 and 10, and the result equals 1170 only when bit 0 is clear
        // and each slot's low bit is set (values such as 16, 128, 0x180 or 1024). Example: a
        // changed themeProvider gives 32, bit 4 stays clear, and the body recomposes.
        if ((dirtyAll & 0x493) != 1170 || !composer.getSkipping()) {
            composer.startDefaults();
            Modifier modifier2;
            // Bit 0 of changed with composer.getDefaultsInvalid() false keeps the caller's values. Otherwise the
            // defaulted parameters are replaced.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                modifier2 = modifier;
                themeProvider2 = themeProvider;
                clickAction2 = clickAction;
                textStyleHolder = textStyle;
            } else {
                themeProvider2 = (defaultFlags & 2) != 0 ? new DefaultThemeProvider() : themeProvider;
                clickAction2 = clickActionDefault != 0 ? null : clickAction;
                int textStyleDefault = defaultFlags & 8;
                Modifier.Companion companion = Modifier.Companion;
                textStyleHolder = textStyleDefault != 0 ? ThemeDefaults.rememberDefaults(composer) : textStyle;
                modifier2 = companion;
            }
            composer.endDefaults();
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                kotlin.random.Random randomSource = kotlin.random.Random.Default;
                // a random badge icon is picked once and remembered
                rememberedValue = ((Number) CollectionsKt.random(BADGE_ICONS, randomSource)).intValue();
                composer.updateRememberedValue(rememberedValue);
            }
            // Later compositions read the stored Integer back, so the icon stays fixed while this
            // call site stays in the composition.
            int badgeIcon = ((Number) rememberedValue).intValue();
            Boolean surface = themeProvider2 instanceof DefaultThemeProvider;
            BadgeListContent badgeListContent = new BadgeListContent(modifier2, clickAction2, themeProvider2, badgeIcon, textStyleHolder);
            // Writing the resolved modifier back lets the restart block capture it; the skip
            // branch keeps the caller's modifier.
            modifier = modifier2;
            CrossfadeKt.Crossfade(surface, null, null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-1657058909, true, badgeListContent, composer, 54), composer, 24576, 14);
        } else {
            composer.skipToGroupEnd();
            themeProvider2 = themeProvider;
            clickAction2 = clickAction;
            textStyleHolder = textStyle;
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Kind 0 re-enters BadgeList with changed bit 0 set, so the defaults branch keeps
            // these resolved values.
            endRestartGroup.updateScope(new BadgeWrapper(modifier, themeProvider2, clickAction2, textStyleHolder, changed, defaultFlags, 0));
        }
    }
}
