/*
 * Calls a stored setter with a fixed String key and a Boolean chosen by kind, which binds "set
 * this key on" or "set this key off" as a no-argument action.
 */
package app.profile.compose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SetBooleanAction implements Function0 {

    public final int kind;

    public final Function2 setter;
    public final String key;

    public SetBooleanAction(Function2 setter, String key, int kind) {
        super();
        this.kind = kind;
        this.setter = setter;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        Boolean status;
        // Kind 0 passes true, and every other kind, negatives included, passes false; for example,
        // kind 1 calls setter(key, false).
        switch (this.kind) {
            case 0:
                status = Boolean.TRUE;
                this.setter.invoke(key, status);
                break;
            default:
                status = Boolean.FALSE;
                this.setter.invoke(key, status);
                break;
        }
        return Unit.INSTANCE;
    }
}
