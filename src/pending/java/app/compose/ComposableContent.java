/*
 * Supplies the five composable slot bodies that ContentBinder passes to ModalBottomSheet.show,
 * chosen by kind: 0 draws the confirm label, 1 the dismiss label, 2 the icon, 3 the title, and any
 * other value the message, all read from the shared ContentState. Each body first asks
 * composer.shouldExecute whether to run and otherwise skips its group so the earlier output stays.
 * The confirm text runs state.onConfirm when clicked, while the dismiss text runs a remembered
 * CallbackInvoker, so tapping dismiss calls the same onClose as closing the sheet.
 */
package app.compose;

import kotlin.Unit;
import app.compose.clickable.ComposeClickable;
import app.compose.content.IconButton;
import app.compose.state.ContentState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.modifiers.ModifierExtensions;
import app.paint.Painter;
import androidx.compose.runtime.Composer;
import app.text.style.TextStyleHolder;
import app.textviews.StyledText;
import app.theme.text.TextStyles;
import app.theme2.ColorPalette;

import com.google.android.gms.internal.measurement.j5_2;

import androidx.compose.ui.Modifier.Companion;
import androidx.compose.ui.Modifier;

import screens.ScreenColors;

public final class ComposableContent implements Function2 {
    public final int kind;
    public final ContentState state;

    public ComposableContent(ContentState contentState, int i) {
        this.kind = i;
        this.state = contentState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The skip test uses the low bits of the changed-flags argument: a value of 3
                // passes 1 and true, a value of 2 passes 0 and false, and the same test guards
                // every branch below.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Copies the button text style with ColorPalette.accent and otherwise zero or
                    // null arguments plus a fixed int; the copy is rebuilt on every run of this
                    // body rather than remembered.
                    TextStyleHolder style = TextStyleHolder.copy(TextStyles.button(composer), ColorPalette.accent, 0L, null, null, 0L, null, 0, 0L, null, null, 16777214);
                    ContentState contentState = state;
                    String confirmLabel = contentState.confirmLabel;
                    // onConfirm goes straight to the clickable modifier, so a changed
                    // contentState.onConfirm is picked up on the next run of this body rather than
                    // through a remembered wrapper.
                    StyledText.render(style,
                            androidx.compose.foundation.layout.a_2.l(ModifierExtensions.withDefaults(ComposeClickable.clickable(androidx.compose.ui.Modifier.Companion, null, contentState.onConfirm, composer, 2), false,
                            null, 7), 4, 0.0F, 0.0F, 0.0F, 14), confirmLabel, false, false, false, 0, composer, 0, 120);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ContentState contentState = state;
                    // With no dismissLabel this slot draws nothing and offers no click target, so
                    // dismissing then depends on the sheet's own close callback.
                    if (contentState.dismissLabel != null) {
                        TextStyleHolder style = TextStyles.button(composer);
                        String dismissLabel = contentState.dismissLabel;
                        boolean changed = composer.changed(contentState);
                        Object remembered = composer.rememberedValue();
                        // The wrapper is rebuilt when the state object changed or no value was
                        // stored yet; otherwise the earlier CallbackInvoker is reused, which stays
                        // correct because it reads onClose at call time.
                        if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            remembered = new CallbackInvoker(contentState, 1);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onDismiss = (Function0) remembered;
                        StyledText.render(style,
                                androidx.compose.foundation.layout.a_2.l(ModifierExtensions.withDefaults(ComposeClickable.clickable(androidx.compose.ui.Modifier.Companion, null, onDismiss, composer, 2),
                                false, null, 7), 0.0F, 0.0F, 4, 0.0F, 11), dismissLabel, false, false, false, 0, composer, 0, 120);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Loads the painter from state.iconRes and tints it with the current screen
                    // colors' iconTint, so a theme change recolors the icon on the next run.
                    Painter painter = j5_2.s(state.iconRes, 0, composer);
                    long tint = ScreenColors.current(composer).iconTint;
                    IconButton.render(painter, null, ModifierExtensions.iconSize(androidx.compose.ui.Modifier.Companion), tint, composer, 48, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    StyledText.render(TextStyles.title(composer), null, state.title, false, false, false, 0, composer, 0, 122);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The message is the only text in this class given a modifier built from the
                    // companion with 1.0F; the title above passes no modifier at all.
                    Modifier modifier = androidx.compose.foundation.layout.d_2.d(androidx.compose.ui.Modifier.Companion, 1.0F);
                    StyledText.render(TextStyles.body(composer), modifier, state.message, false, false, false, 0, composer, 48, 120);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
