package app.dispatch8;

public interface QueryPerformer {
    /**
     * Runs block for sql; may suspend and resume through continuation.
     */
    Object performQuery(String sql, functions.ComposableFunction1 block, so.c_2 continuation);
}
