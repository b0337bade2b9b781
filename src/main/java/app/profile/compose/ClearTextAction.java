/*
 * Runs a stored one-argument callback on the id of a captured ListItem when invoked with no
 * arguments. ItemRowComposable builds one with onRemove as kind 0 and one with onSelect as kind 1.
 */
package app.profile.compose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import items.ListItem;

import kotlin.Unit;

public final class ClearTextAction implements Function0 {

    public final int kind;

    public final Function1 clearer;

    public final ListItem source;

    public ClearTextAction(final Function1 clearer, ListItem source, int kind) {
        super();
        this.kind = kind;
        this.clearer = clearer;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        String text;
        // Both kinds take the same path: clearer receives source.id, and the result is Unit.
        switch (kind) {
            case 0:
                text = source.id;
                clearer.invoke(text);
                return Unit.INSTANCE;
            default:
                text = source.id;
                clearer.invoke(text);
                return Unit.INSTANCE;
        }
    }
}
