package app.profile.compose;

import functions.ClickAction;
import functions.ComposableFunction1;

import lang.Unit;

public final class ValueClearAction implements ClickAction {

    public final int kind;

    public final ComposableFunction1 clearer;
    public final String key;

    public ValueClearAction(ComposableFunction1 ComposableFunction1, String str, int i) {
        super();
        this.kind = i;
        this.clearer = ComposableFunction1;
        this.key = str;
    }

    @Override
    public final Object invoke() {
        String str;
        // Both branches pass key to clearer, so kind does not change the effect.
        switch (this.kind) {
            case 0:
                str = key;
                clearer.accept(str);
                break;
            default:
                str = key;
                clearer.accept(str);
                break;
        }
        return Unit.INSTANCE;
    }
}
