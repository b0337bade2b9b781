/*
 * Renders ProfileComposable inside a Crossfade keyed on whether the user provider is a
 * DefaultThemeProvider, with an optional provider and action. Its restart block is a BadgeWrapper
 * of kind 1, which calls BadgeSimple again.
 */
package app.profile.ui;

import app.profile.ProfileComposable;

import app.theme4.DefaultThemeProvider;

import app.ui.ThemeProvider;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.animation.CrossfadeKt;

import style.ThemeDefaults;

import androidx.compose.ui.Modifier;

public abstract class BadgeSimple {
  public static final void BadgeSimple(Modifier modifier, ThemeProvider userProvider, kotlin.jvm.functions.Function0 onAction, TextStyle textStyle, Composer composer, int changed, int defaultFlags) {
    composer.startRestartGroup(1559397838);
    int dirty = changed | 6 | ((defaultFlags & 2) == 0 && composer.changed(userProvider) ? 32 : 16);
    int onActionDefault = defaultFlags & 4;
    // The textStyle slot is always 0x400 and the modifier slot always 6. Only userProvider,
    // onAction and bit 0 decide whether the 1170 test below allows a skip.
    int dirtyAll = (onActionDefault != 0 ? dirty | 0x180 : dirty | (composer.changedInstance(onAction) ? 256 : 128)) | 0x400;
    if ((dirtyAll & 0x493) != 1170 || !composer.getSkipping()) {
      composer.startDefaults();
      if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
        composer.skipToGroupEnd();
      } else {
        if ((defaultFlags & 2) != 0) {
          userProvider = new DefaultThemeProvider();
        }
        if (onActionDefault != 0) {
          onAction = null;
        }
        // In this branch textStyle and modifier are replaced whatever defaultFlags says, and a
        // defaulted onAction becomes null and reaches ProfileComposable as null.
        textStyle = ThemeDefaults.rememberDefaults(composer);
        modifier = Modifier.Companion;
      }
      composer.endDefaults();
      CrossfadeKt.Crossfade(userProvider instanceof DefaultThemeProvider, null, null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(948195375, true, new ProfileComposable(modifier, onAction, userProvider, textStyle), composer, 54), composer,
          24576, 14);
    } else {
      composer.skipToGroupEnd();
    }
    ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
    if (endRestartGroup != null) {
      // The parameters were reassigned above, so the wrapper captures the resolved values; kind 1
      // selects BadgeSimple in BadgeWrapper.invoke.
      endRestartGroup.updateScope(new BadgeWrapper(modifier, userProvider, onAction, textStyle, changed, defaultFlags, 1));
    }
  }
}
