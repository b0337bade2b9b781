package app.profile.compose;

import functions.ClickAction;
import functions.SuspendFunction2;

import lang.Unit;

public final class SetBooleanAction implements ClickAction {

    public final int kind;

    public final SuspendFunction2 setter;
    public final String key;

    public SetBooleanAction(SuspendFunction2 SuspendFunction2, String str, int i) {
        super();
        this.kind = i;
        this.setter = SuspendFunction2;
        this.key = str;
    }

    @Override
    public final Object invoke() {
        Boolean status;
        // Kind 0 stores true under key; any other kind stores false. The setter's result is
        // dropped and Unit is returned.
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
