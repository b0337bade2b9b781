/*
 * A draw callback that builds a path sized from the current drawing area. It passes that path, a
 * color-based style, the stored click action and the enabled flag to a HandleDrawAction, which is
 * drawn on the same DrawState. invoke returns whatever drawState.draw returns.
 */
package app.coroutines2;

import app.brush.DrawStyleParams;
import app.brush.Path2;
import app.draw2.DrawState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.util3.PlayerSession;

public final class DrawScopeAction implements Function1 {
    public final long color;
    public final Function0 action;
    public final boolean enabled;

    public DrawScopeAction(long j, Function0 clickAction, boolean z) {
        this.color = j;
        this.action = clickAction;
        this.enabled = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The upper 32 bits of scope.size() hold the width as float bits; a width of 48 gives 24.
        DrawState drawState = (DrawState) obj;
        // Radius is half of the drawing width
        Path2 path = PlayerSession.handlePath(drawState, Float.intBitsToFloat((int) (drawState.scope.size() >> 32)) / 2.0f);
        // The style and the HandleDrawAction are built anew on every call, and the constant 5 is
        // passed to DrawStyleParams unchanged.
        DrawStyleParams params = new DrawStyleParams(this.color, 5);
        return drawState.draw(new HandleDrawAction(this.action, this.enabled, path, params));
    }
}
