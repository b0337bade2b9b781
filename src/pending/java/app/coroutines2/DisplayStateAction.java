/*
 * A Function1 that applies one update to a DisplayState, chosen by variant. Variant 0 reads a
 * DownloadState pointer change and sets the state's position from it. Any other variant reads a
 * DurationValue and sets the state's value.
 */
package app.coroutines2;

import app.display.DisplayState;
import app.geometry.DurationValue;
import app.pointer.DownloadState;
import app.pointer.PointerUtils;
import kotlin.jvm.functions.Function1;
import app.util.UnitValue;

public final class DisplayStateAction implements Function1 {
    public final int variant;
    public final DisplayState state;

    public DisplayStateAction(DisplayState state, int i) {
        this.variant = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                DownloadState change = (DownloadState) obj;
                // The position change is read, with false as its flag, before consume is called on
                // the change.
                long jF = PointerUtils.positionChange(change, false);
                this.state.setPosition(jF);
                change.consume();
                break;
            default:
                DurationValue offset = (DurationValue) obj;
                // Only the raw long held inside the DurationValue is stored.
                this.state.setValue(offset.value);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
