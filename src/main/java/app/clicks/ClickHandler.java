package app.clicks;

import androidx.compose.runtime.Composer;

import app.util3.ViewModelHostKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The body of
 * the composable lambda app.content2.ComposeUtils.defaultContent, ClickHandler(0, 28), which
 * MainActivityHandler kind 5 sets into the mini player slot (topComposeView). The first argument
 * only tells this constructor apart, as in the app's other lambda dispatchers; the second is the
 * kind. Kind 28 composes the mini player: app.util3.ViewModelHost with both of its defaults (its
 * view model and UI module from the player's Koin context), the one mini player entry that no
 * other file calls.
 */
public final class ClickHandler implements Function2<Composer, Integer, Unit> {
    public final int kind;

    public ClickHandler(int tag, int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        switch (kind) {
            case 28:
                // Skip the group when the changed flags allow it and the composer is skipping.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    ViewModelHostKt.ViewModelHost(null, null, composer, 0, 3);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                throw new AssertionError(kind);
        }
    }
}
