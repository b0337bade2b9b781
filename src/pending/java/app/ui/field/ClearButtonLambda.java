/*
 * A two-way composable lambda whose kind is fixed by the constructor used. Kind 0 draws a clear
 * icon at the end of a text field once there is something to clear, and remembers a
 * ClearTextAction as its click handler. Kind 1 forwards its stored list, callback and modifier to
 * AudioControls.AudioControlsRow. Both kinds share the Object fields, so what each field holds
 * depends on kind.
 */
package app.ui.field;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.PaddingKt;

import com.google.android.gms.internal.measurement.PainterResources;

import app.compose.content.IconButton;

import app.paint.Painter;

import resources.StringResources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.player.audio.AudioControls;

import androidx.compose.ui.Modifier.Companion;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

import nl.garnolin.donaldduck.style.R;

import screens.AppTheme;

public final class ClearButtonLambda implements Function2 {
    public final int kind;
    public final boolean expanded;
    public final Function1 onClick;
    /**
     * Holds a MutableState for kind 0 and a List for kind 1. text likewise holds a String or a
     * Modifier, so every read must cast according to kind.
     */
    public final Object textState;
    public final Object text;

    public ClearButtonLambda(boolean expanded, MutableState textState, String text, Function1 onClick) {
        this.kind = 0;
        this.expanded = expanded;
        this.textState = textState;
        this.text = text;
        this.onClick = onClick;
    }

    /**
     * The changed argument is not stored; invoke gives the row fixed flags instead.
     */
    public ClearButtonLambda(boolean expanded, List list, Function1 onClick, Modifier modifier, int changed) {
        this.kind = 1;
        this.expanded = expanded;
        this.textState = list;
        this.onClick = onClick;
        this.text = modifier;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                MutableState textState = (MutableState) this.textState;
                String text = (String) this.text;
                Composer composer = (Composer) p0;
                int intValue = (Integer) p1;
                // The icon body runs only when this returns true. It is given bit 0 of the flags
                // and whether the low two bits differ from 2; for example, flags 2 gives (0,
                // false).
                if (composer.shouldSkip(intValue & 1, (intValue & 3) != 2)) {
                    boolean expanded = this.expanded;
                    CharSequence currentText;
                    // Shown when a local text is present, or when a callback handles clearing and a text was given.
                    if ((!expanded && (currentText = (CharSequence) textState.getValue()) != null && currentText.length() != 0) || (expanded && text != null)) {
                        // The two branches open replace groups with different keys, so the
                        // composer can tell the icon branch apart from the empty one.
                        composer.startReplaceGroup(1133014127);
                        Painter painterResource = PainterResources.painterResource(R.drawable.ic_close, 0, composer);
                        String stringResource = StringResources.stringResource(R.string.clear, composer);
                        long iconTint = AppTheme.colors(composer).iconTint;
                        // Compact layouts get 16 of end padding and others get 8. Mask 11 leaves
                        // start, top and bottom at their defaults, so only the end value is
                        // supplied.
                        float endPadding = AppTheme.isCompact(composer) ? 16 : 8;
                        Modifier padding = PaddingKt.padding$default(androidx.compose.ui.Modifier.Companion, 0.0f, 0.0f, endPadding, 0.0f, 11);
                        Function1 onClick = this.onClick;
                        // The click action is rebuilt on first composition or when expanded or
                        // onClick changes; otherwise the remembered ClearTextAction is reused.
                        // textState is not part of this check.
                        boolean invalid = composer.changed(expanded) | composer.changed(onClick);
                        Object rememberedValue = composer.rememberedValue();
                        if (invalid || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            rememberedValue = new ClearTextAction(expanded, onClick, textState);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        IconButton.Icon(painterResource, stringResource, StringResources.clickable(padding, null, (Function0) rememberedValue, composer, 2), iconTint, composer, 0, 0);
                        composer.endGroup(false);
                        return Unit.INSTANCE;
                    }
                    // With nothing to clear, an empty group still keeps the group structure the
                    // same from one composition to the next.
                    composer.startReplaceGroup(1127028182);
                    composer.endGroup(false);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                List list = (List) this.textState;
                Modifier modifier = (Modifier) this.text;
                Composer rowComposer = (Composer) p0;
                ((Integer) p1).getClass();
                // The row always receives flags derived from 3073, whatever value was passed to
                // the constructor.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
                AudioControls.AudioControlsRow(this.expanded, list, this.onClick, modifier, rowComposer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
