/*
 * Calls a stored one-argument callback with a fixed String key when invoked and returns Unit. It
 * is the key-based counterpart of ClearTextAction, which passes a ListItem id instead.
 */
package app.profile.compose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ValueClearAction implements Function0 {

    public final int kind;

    public final Function1 clearer;
    public final String key;

    public ValueClearAction(Function1 clearer, String key, int kind) {
        super();
        this.kind = kind;
        this.clearer = clearer;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so any kind value results in clearer(key).
        switch (this.kind) {
            case 0:
                clearer.invoke(key);
                break;
            default:
                clearer.invoke(key);
                break;
        }
        return Unit.INSTANCE;
    }
}
