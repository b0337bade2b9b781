package app.profile.compose;

import functions.ClickAction;
import functions.ComposableFunction1;

import items.ListItem;

import lang.Unit;

public final class ClearTextAction implements ClickAction {

    public final int kind;

    public final ComposableFunction1 clearer;

    public final ListItem source;

    public ClearTextAction(final ComposableFunction1 composableFunction1, ListItem listItem, int i) {
        super();
        this.kind = i;
        this.clearer = composableFunction1;
        this.source = listItem;
    }

    @Override
    public final Object invoke() {
        String text;
        // Both kinds pass source.id to clearer when invoked, so kind does not change the effect.
        switch (kind) {
            case 0:
                text = source.id;
                clearer.accept(text);
                return Unit.INSTANCE;
            default:
                text = source.id;
                clearer.accept(text);
                return Unit.INSTANCE;
        }
    }
}
