/*
 * A SizeProvider that reads the packed handle position from the TextFieldState on every get call,
 * using isStartHandle to pick the handle; nothing is cached.
 */
package app.coroutines2;

public final class SelectionSizeProvider implements SizeProvider {
    public final TextFieldState textState;
    public final boolean isStartHandle;

    public SelectionSizeProvider(TextFieldState textState, boolean isStartHandle) {
        this.textState = textState;
        this.isStartHandle = isStartHandle;
    }

    @Override // app.coroutines2.SizeProvider
    public final long get() {
        return this.textState.handlePosition(this.isStartHandle);
    }
}
