/*
 * Extends QueryPerformer with a Boolean-returning check and a runInTransaction entry point that
 * takes a two-argument block.
 */
package app.dispatch8;

public interface TransactionRunner extends QueryPerformer {
    Boolean isTransactionActive(kotlin.coroutines.Continuation completion);

    Object runInTransaction(ReaderViewModel db, kotlin.jvm.functions.Function2 block, so.i_2 continuation);
}
