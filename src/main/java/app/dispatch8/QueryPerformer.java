/*
 * Continuation-passing contract for running a SQL string with a one-argument block, returning an
 * Object.
 */
package app.dispatch8;

public interface QueryPerformer {
    Object performQuery(String sql, kotlin.jvm.functions.Function1 block, kotlin.coroutines.Continuation continuation);
}
