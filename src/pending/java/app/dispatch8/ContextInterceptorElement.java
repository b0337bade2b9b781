package app.dispatch8;

import app.executors.Image2;

public final class ContextInterceptorElement implements qo.f_2 {
    /**
     * Every instance returns this same key from getKey.
     */
    public static final EmptyContextKey key = new EmptyContextKey();
    /**
     * The interceptor this element carries inside a context.
     */
    public final qo.e_2 interceptor;

    public ContextInterceptorElement(qo.e_2 interceptor) {
        this.interceptor = interceptor;
    }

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
        return ContextInterceptorElement.key;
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
