/*
 * A pointer input handler that runs one of three suspending gesture routines in the given
 * PointerScope, picked by variant. first and second hold that routine's two inputs, and their
 * types depend on variant, so constructor arguments must be in the order invoke casts them. A
 * branch returns COROUTINE_SUSPENDED unchanged when the routine suspends, and UnitValue.INSTANCE
 * when it finishes without suspending.
 */
package app.coroutines2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.achievement.ContentCoroutine;
import kotlin.coroutines.Continuation;
import app.density.DensityScope;
import app.density.ResultUtils;
import app.display.DisplayState;
import app.node.NodeChainUtils;
import app.pointer.PointerInputContext;
import app.pointer.PointerScope;
import app.scroll.SuspendLauncher;
import app.suspension.SuspendState;
import kotlin.jvm.functions.Function0;
import app.util.UnitValue;
import app.scroll.SuspendWork;

public final class GestureHandler implements PointerInputEventHandler {
    public final int variant;
    public final Object second;
    public final Object first;

    /**
     * obj goes to first and obj2 to second. Variant 0 expects a MeasureScope then a DisplayState,
     * and any variant other than 0 or 1 expects two Function0s.
     */
    public GestureHandler(Object obj, Object obj2, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerScope w_, Continuation continuation) {
        switch (this.variant) {
            case 0:
                PointerInputContext context = (PointerInputContext) w_;
                // Density is taken from the node behind this pointer context, so variant 0 needs
                // the scope to be a PointerInputContext or the cast fails.
                DensityScope density = NodeChainUtils.requireNode(context).density;
                SelectionCallback selectionCallback = new SelectionCallback(density);
                MeasureScope measureScope = (MeasureScope) this.first;
                DisplayState state = (DisplayState) this.second;
                Object objH = ResultUtils.detectGestures(w_, new CursorSource(measureScope, selectionCallback, state, null), continuation);
                // Passing the suspended marker back lets the caller suspend; any other result
                // means detection has ended, and Unit is reported in place of that result.
                if (objH != SuspendState.COROUTINE_SUSPENDED) {
                    return UnitValue.INSTANCE;
                }
                return objH;
            case 1:
                DisplayState displayState = (DisplayState) this.second;
                TextFieldState textState = (TextFieldState) this.first;
                Object objM = SuspendLauncher.runScoped(new ContentCoroutine(w_, displayState, textState, null, 1), continuation);
                if (objM != SuspendState.COROUTINE_SUSPENDED) {
                    return UnitValue.INSTANCE;
                }
                return objM;
            default:
                // Other variants wrap the two stored Function0s, first then second, in a
                // SuspendWork.
                Object objH2 = ResultUtils.detectGestures(w_, new SuspendWork((Function0) this.first, (Function0) this.second, null, 3), continuation);
                if (objH2 != SuspendState.COROUTINE_SUSPENDED) {
                    return UnitValue.INSTANCE;
                }
                return objH2;
        }
    }

    /**
     * Fixes variant 1 and stores state in second and textState in first, the reverse of the
     * general constructor's argument order, which matches what case 1 casts.
     */
    public GestureHandler(DisplayState state, TextFieldState textState) {
        this.variant = 1;
        this.second = state;
        this.first = textState;
    }
}
