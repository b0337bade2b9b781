/*
 * Empty marker class used as a coroutine context key; ContextInterceptorElement holds one shared
 * instance of it.
 */
package app.dispatch8;

public final class EmptyContextKey implements kotlin.coroutines.CoroutineContext.Key {
}
