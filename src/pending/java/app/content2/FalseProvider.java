package app.content2;

import function.ClickAction;

public final class FalseProvider implements ClickAction {
    /**
     * A shared stateless instance that always yields Boolean.FALSE.
     */
    public static final FalseProvider INSTANCE = new FalseProvider();

    @Override
    public Object invoke() {
        return Boolean.FALSE;
    }
}
