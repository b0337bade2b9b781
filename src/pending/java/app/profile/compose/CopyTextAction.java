package app.profile.compose;

import functions.ClickAction;
import functions.SuspendFunction2;

import items.ListItem;

import lang.Unit;

public final class CopyTextAction implements ClickAction {

    public final int kind;

    public final SuspendFunction2 setter;

    public final ListItem source;

    public CopyTextAction(final SuspendFunction2 SuspendFunction2, ListItem listItem, int i) {
        super();
        this.kind = i;
        this.setter = SuspendFunction2;
        this.source = listItem;
    }

    @Override
    public final Object invoke() {
        String text;
        Boolean status;
        // Both kinds send source.id with false, so kind does not change the effect. id is read
        // when invoked, not when constructed.
        switch (this.kind) {
            case 0:
                text = source.id;
                status = Boolean.FALSE;
                setter.invoke(text, status);
                return Unit.INSTANCE;
            default:
                text = source.id;
                status = Boolean.FALSE;
                setter.invoke(text, status);
                return Unit.INSTANCE;
        }
    }
}
