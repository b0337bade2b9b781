package app.edition.ui;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;

import app.privovan.result.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Held nowhere in the first commit; written from its caller, EditionScreen.Content: the screen's
 * top bar, a composable lambda of the scaffold's scroll behaviour, showing the state's title and
 * header (EditionContentKt.EditionHeader). Only kind 0 is named.
 */
public final class EditionHeaderLambda implements Function3 {
    public final Result state;
    public final String title;
    public final String header;
    public final int kind;

    public EditionHeaderLambda(Result state, String title, String header, int kind) {
        this.state = state;
        this.title = title;
        this.header = header;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object behaviour, Object composer, Object changed) {
        EditionContentKt.EditionHeader((TopAppBarScrollBehavior) behaviour, state, title, header, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
