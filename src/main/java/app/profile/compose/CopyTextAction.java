/*
 * Calls a stored two-argument setter with a captured ListItem's id and Boolean.FALSE when invoked.
 * ItemRowComposable remembers one from onChange as kind 0 for the row's clickable modifier, and
 * one as kind 1 for CollectionPage's click action.
 */
package app.profile.compose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import items.ListItem;

import kotlin.Unit;

public final class CopyTextAction implements Function0 {

    public final int kind;

    public final Function2 setter;

    public final ListItem source;

    public CopyTextAction(final Function2 setter, ListItem source, int kind) {
        super();
        this.kind = kind;
        this.setter = setter;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        String text;
        Boolean status;
        // Every kind passes the same pair, (source.id, false), so the kind value does not change
        // the call.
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
