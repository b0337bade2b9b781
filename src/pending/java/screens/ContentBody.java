/*
 * Composes a screen body: it attaches scrollState's field e to the modifier through a_2.a, builds
 * three composable lambdas, and passes them with duration to g5_2.a. ContentHost builds this
 * object, filling duration from its pageId and shape from its onClick. invoke returns Unit and
 * skips the group when composer.N returns false.
 */
package screens;

import app.coroutines.ContentBodyLambda;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.compose.lambda.LambdaDispatcher;

import app.compose.content.g5_2;
import app.compose.content.p2_2;
import app.compose.content.q2_2;
import app.compose.content.v6;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class ContentBody implements Function2 {
    public final Modifier modifier;
    public final q2_2 scrollState;
    public final long duration;
    public final Function3 shape;
    public final v6 state;
    public final r1.c_2 colors;
    public final boolean visible;

    public ContentBody(Modifier modifier, q2_2 scrollState, long duration, Function3 shape, v6 state, r1.c_2 colors, boolean visible) {
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.duration = duration;
        this.shape = shape;
        this.state = state;
        this.colors = colors;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int changed = (Integer) o2;
        if (composer.N(changed & 1, (changed & 3) != 2)) {
            q2_2 scrollBehavior = this.scrollState;
            p2_2 connection = scrollBehavior.e;
            Modifier nestedModifier = androidx.compose.ui.input.nestedscroll.a_2.a(this.modifier, connection, null);
            // Each r1.d_2.e call uses its own fixed key. The first wraps shape and scrollState in
            // ContentBodyLambda variant 8, the second wraps state in LambdaDispatcher variant 13,
            // and the third wraps colors and visible in ActionContinuation.
            r1.c_2 headerLambda = r1.d_2.e(-699126730, new ContentBodyLambda(this.shape, scrollBehavior, 8), composer);
            r1.c_2 hostLambda = r1.d_2.e(-1616397768, new LambdaDispatcher(13, this.state), composer);
            r1.c_2 contentLambda = r1.d_2.e(2020113921, new ActionContinuation(this.colors, this.visible), composer);
            // duration goes in as the seventh argument of g5_2.a.
            g5_2.a(nestedModifier, headerLambda, null, hostLambda, null, 0, this.duration, 0L, null, contentLambda, composer, 805309488);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
