package ui.content;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import ui.dialog.DialogState;

/**
 * The developer menu's rows under its banner, in the scaffold's padding
 * (DebugSettingsKt.DebugSettings); no other kind is made (used by profile/debug/ui DebugScaffold,
 * the content of its ScreenScaffold, kind 1).
 */
public final class DebugSettingsContent implements Function3 {
    public final DialogState dialogState;
    public final List items;
    public final Function1 onItemClick;
    public final int kind;

    public DebugSettingsContent(DialogState dialogState, List items, Function1 onItemClick, int kind) {
        this.dialogState = dialogState;
        this.items = items;
        this.onItemClick = onItemClick;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object padding, Object composer, Object changed) {
        Composer c = (Composer) composer;
        if ((((Integer) changed) & 3) != 2 || !c.getSkipping()) {
            DebugSettingsKt.DebugSettings((PaddingValues) padding, dialogState, items, onItemClick, c, 0);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
