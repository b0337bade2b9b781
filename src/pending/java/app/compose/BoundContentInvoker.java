/*
 * Restart block for ContentBinder.bindContent: when invoked with a Composer it calls bindContent
 * again with the stored state and modifier and returns Unit. Both kind values do the same, the
 * second invoke argument is ignored, and the third constructor argument is not kept.
 */
package app.compose;

import kotlin.Unit;
import app.compose.state.ContentState;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import app.state.Composables2;

import androidx.compose.ui.Modifier;

public final class BoundContentInvoker implements Function2 {
    public final int kind;
    public final Modifier scope;
    public final ContentState state;

    public BoundContentInvoker(ContentState contentState, Modifier modifier2, int i, int i2) {
        this.kind = i2;
        this.state = contentState;
        this.scope = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0: {
                // Flags are recomputed as computeFlags(1) on each restart instead of reusing the
                // flags of the first call.
                int flags = Composables2.computeFlags(1);
                ContentBinder.bindContent(state, scope, composer, flags);
                break;
            }
            default: {
                int flags = Composables2.computeFlags(1);
                ContentBinder.bindContent(state, scope, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
