/*
 * Builds the host around ContentBody: it wraps viewState and dataSource in an AlertDelegate,
 * passes that through AlertFactory.local.a, and gives the result plus a ContentBody lambda to
 * y_2.a. invoke returns Unit and skips the group when composer.N returns false.
 */
package screens;

import app.alert.AlertDelegate;
import app.alert.AlertFactory;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.compose.content.q2_2;
import app.compose.content.v6;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.Composer;
import app.state.y_2;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class ContentHost implements Function2 {
    public final v6 viewState;
    public final CoroutineScope dataSource;
    public final Modifier modifier;
    public final q2_2 scrollState;
    public final long pageId;
    public final Function3 onClick;
    public final r1.c_2 colors;
    public final boolean showHeader;

    public ContentHost(v6 viewState, CoroutineScope dataSource, Modifier modifier, q2_2 scrollState, long pageId, Function3 onClick, r1.c_2 colors, boolean showHeader) {
        this.viewState = viewState;
        this.dataSource = dataSource;
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.pageId = pageId;
        this.onClick = onClick;
        this.colors = colors;
        this.showHeader = showHeader;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int changed = (Integer) o2;
        if (composer.N(changed & 1, (changed & 3) != 2)) {
            v6 state = this.viewState;
            // A new AlertDelegate is created on each pass that reaches here, from the same
            // viewState that ContentBody later receives as state.
            AlertDelegate alertDelegate = new AlertDelegate(state, this.dataSource);
            // pageId fills ContentBody's duration, onClick its shape, and showHeader its visible
            // flag.
            y_2.a(AlertFactory.local.a(alertDelegate), r1.d_2.e(841954162, new ContentBody(this.modifier, this.scrollState, this.pageId, this.onClick, state, this.colors, this.showHeader), composer), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
