package app.dispatch8;

import kotlin.coroutines.CoroutineContext.Element.DefaultImpls;

public final class ContextInterceptorElement implements kotlin.coroutines.CoroutineContext.Element {
    /**
     * Every instance returns this same key from getKey.
     */
    public static final EmptyContextKey key = new EmptyContextKey();
    /**
     * The interceptor this element carries inside a context.
     */
    public final kotlin.coroutines.ContinuationInterceptor interceptor;

    public ContextInterceptorElement(kotlin.coroutines.ContinuationInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * Folding visits only this element, so operation runs exactly once.
     */
    @Override
    public final Object fold(Object initial, kotlin.jvm.functions.Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext.Element get(kotlin.coroutines.CoroutineContext.Key key) {
        return DefaultImpls.get(this, key);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext.Key getKey() {
        return ContextInterceptorElement.key;
    }

    @Override
    public final kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key key) {
        return DefaultImpls.minusKey(this, key);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext context) {
        return DefaultImpls.plus(this, context);
    }
}
