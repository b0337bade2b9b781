package app.edition.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;

import app.privovan.result.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Used by its caller, EditionScreen.Content: the screen's
 * content, a composable lambda of the scaffold's padding, showing the loaded editions in the grid
 * whose state the screen remembers (EditionContentKt.EditionList). Kind 0 is named; kind 2 is the avatar choice's grid;
 * kind 3, made with a shape, the comic filter's (app.ui.ZenmeLinScreen).
 */
public final class EditionListLambda implements Function3 {
    public final Result state;
    public final LazyGridState gridState;
    public final Function1 onEditionClick;
    public final Function0 onRefresh;
    public final int kind;
    public final shape.ShapeType shape;

    public EditionListLambda(Result state, LazyGridState gridState, Function1 onEditionClick, Function0 onRefresh, int kind) {
        this.state = state;
        this.gridState = gridState;
        this.onEditionClick = onEditionClick;
        this.onRefresh = onRefresh;
        this.kind = kind;
        this.shape = null;
    }

    public EditionListLambda(Result state, LazyGridState gridState, shape.ShapeType shape, Function1 onItemClick, Function0 onRefresh) {
        this.state = state;
        this.gridState = gridState;
        this.onEditionClick = onItemClick;
        this.onRefresh = onRefresh;
        this.kind = 3;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object padding, Object composer, Object changed) {
        if (kind == 3) {
            nl.garnolin.donaldduck.presentation.library.comic.filter.FilterGridKt.FilterGrid((PaddingValues) padding, state, gridState, shape, onEditionClick, onRefresh, (Composer) composer, 0);
        } else if (kind == 2) {
            // The avatar choice's grid (x70.AvatarSelectionScreen names it ForceUpdateLambda kind 2).
            x70.AvatarGridKt.AvatarGrid((PaddingValues) padding, state, gridState, onEditionClick, onRefresh, (Composer) composer, 0);
        } else {
            EditionContentKt.EditionList((PaddingValues) padding, state, gridState, onEditionClick, onRefresh, (Composer) composer, 0);
        }
        return Unit.INSTANCE;
    }
}
