package app.edition.ui;

import app.util3.EditionComposables;

import app.state.Composables2;
import app.state.Composer;

import app.privovan.result.Result;

import app.functions.ClickAction;
import app.functions.ComposableFunction1;
import app.functions.SuspendFunction2;

import app.lang.Unit;

/**
 * Recomposes the edition page: variant 0 with EditionScreen.Content,
 * any other variant with EditionComposables.EditionsContent.
 */
public final class EditionPageLambda implements SuspendFunction2 {
    /**
     * 0 restarts EditionScreen.Content; any other value calls EditionComposables.EditionsContent
     * with the same arguments.
     */
    public final int variant;
    public final String title;
    public final String header;
    public final Result state;
    public final ComposableFunction1 onEditionClick;
    public final ClickAction onRefresh;
    public final ClickAction onBack;

    /**
     * changed is accepted but not stored, so a restart never sees the flags from the original
     * call.
     */
    public EditionPageLambda(String title, String header, Result state, ComposableFunction1 onEditionClick,
            ClickAction onRefresh, ClickAction onBack, int changed, int variant) {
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
                    int changed = Composables2.updateChangedFlags(1);
                    EditionScreen.Content(title, header, state, onEditionClick, onRefresh, onBack, composer, changed);
                    break;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = Composables2.updateChangedFlags(1);
                    EditionComposables.EditionsContent(title, header, state, onEditionClick, onRefresh, onBack, composer, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
