package app.comicdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Used by ComicDetailsScreenKt, which makes it with the view
 * model alone (the scaffold's read callback: ComicDetailsOpenHandler's text and cover flag) and with
 * the caller's flags (the restart of the screen).
 */
public final class ItemActionLambda implements Function2<Object, Object, Unit> {
    private final ComicDetailViewModel viewModel;
    private final Integer flags;

    public ItemActionLambda(ComicDetailViewModel viewModel) {
        this.viewModel = viewModel;
        this.flags = null;
    }

    public ItemActionLambda(ComicDetailViewModel viewModel, int flags) {
        this.viewModel = viewModel;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Object first, Object second) {
        if (flags == null) {
            new ComicDetailsOpenHandler(viewModel).invoke(first, second);
        } else {
            ComicDetailsScreenKt.ComicDetailsScreen(viewModel, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        }
        return Unit.INSTANCE;
    }
}
