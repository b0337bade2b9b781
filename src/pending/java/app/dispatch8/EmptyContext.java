/*
 * Singleton coroutine context element that carries no data. Lookup, removal and combination go to
 * Image2 helpers, and fold visits only this element.
 */
package app.dispatch8;

import app.executors.Image2;

// context element that serves as its own key
public final class EmptyContext implements kotlin.coroutines.CoroutineContext.Element, kotlin.coroutines.CoroutineContext.Key {
    /**
     * getKey returns this same object, so EmptyContext.instance serves both as the element and as
     * the key used to find it.
     */
    public static final EmptyContext instance = new EmptyContext();

    @Override
    public final Object fold(Object initial, kotlin.jvm.functions.Function2 operation) {
        // Applies operation once, to initial and this element, and returns its result.
        return operation.invoke(initial, this);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext.Element get(kotlin.coroutines.CoroutineContext.Key key) {
        return Image2.getElement(this, key);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext.Key getKey() {
        return EmptyContext.instance;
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
