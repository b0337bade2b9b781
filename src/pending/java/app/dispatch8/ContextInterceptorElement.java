/*
 * Coroutine context element that wraps a ContinuationInterceptor. It reports one static
 * EmptyContextKey as its key and hands lookup, removal and combination to Image2 helpers, while
 * fold treats this element as the context's only member.
 */
package app.dispatch8;

import app.executors.Image2;

public final class ContextInterceptorElement implements kotlin.coroutines.CoroutineContext.Element {
    /**
     * Because the key is static, every instance returns the same key object, so a key lookup
     * matches any instance of this class.
     */
    public static final EmptyContextKey key = new EmptyContextKey();
    public final kotlin.coroutines.ContinuationInterceptor interceptor;

    public ContextInterceptorElement(kotlin.coroutines.ContinuationInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public final Object fold(Object initial, kotlin.jvm.functions.Function2 operation) {
        // Calls operation exactly once, with initial and this element, because there are no other
        // elements to visit.
        return operation.invoke(initial, this);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext.Element get(kotlin.coroutines.CoroutineContext.Key key) {
        return Image2.getElement(this, key);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext.Key getKey() {
        return ContextInterceptorElement.key;
    }

    @Override
    public final kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key key) {
        return Image2.removeElement(this, key);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext context) {
        return Image2.plusElement(this, context);
    }
}
