package app.dispatch8;

import app.executors.Image2;

// context element that serves as its own key
public final class EmptyContext implements qo.f_2, qo.g_2 {
    /**
     * Singleton: getKey returns this same instance, so the element is its own key.
     */
    public static final EmptyContext instance = new EmptyContext();

    /**
     * Folding visits only this element, so operation runs exactly once.
     */
    @Override
    public final Object fold(Object initial, functions.SuspendFunction2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final qo.f_2 get(qo.g_2 key) {
        return Image2.getElement(this, key);
    }

    @Override
    public final qo.g_2 getKey() {
        return EmptyContext.instance;
    }

    @Override
    public final qo.h_2 minusKey(qo.g_2 key) {
        return Image2.removeElement(this, key);
    }

    @Override
    public final qo.h_2 plus(qo.h_2 context) {
        return Image2.plusElement(this, context);
    }
}
