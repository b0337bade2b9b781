package app.edition.ui;

import androidx.compose.runtime.Composer;

import app.privovan.result.Result;
import app.util3.EditionComposables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Recomposes the edition page: variant 0 with EditionScreen.Content,
 * any other variant with EditionComposables.editionScaffold (app/util3, the year screen's frame).
 */
public final class EditionPageLambda implements Function2 {
    /**
     * 0 restarts EditionScreen.Content; any other value calls EditionComposables.editionScaffold
     * with the same arguments.
     */
    public final int variant;
    public final String title;
    public final String header;
    public final Result state;
    public final Function1 onEditionClick;
    public final Function0 onRefresh;
    public final Function0 onBack;

    /**
     * changed is accepted but not stored, so a restart never sees the flags from the original
     * call.
     */
    public EditionPageLambda(String title, String header, Result state, Function1 onEditionClick,
            Function0 onRefresh, Function0 onBack, int changed, int variant) {
        this.variant = variant;
        this.title = title;
        this.header = header;
        this.state = state;
        this.onEditionClick = onEditionClick;
        this.onRefresh = onRefresh;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // Flags always come from updateChangedFlags(1); changedArg is never read.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    EditionScreen.Content(title, header, state, onEditionClick, onRefresh, onBack, composer, changed);
                    break;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    // EditionsContent is EditionComposables.editionScaffold (the year screen's
                    // frame, same parameters), an object member: called on its INSTANCE.
                    EditionComposables.INSTANCE.editionScaffold(title, header, state, onEditionClick, onRefresh, onBack, composer, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
