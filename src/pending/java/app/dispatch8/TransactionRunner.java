package app.dispatch8;

public interface TransactionRunner extends QueryPerformer {
    Boolean isTransactionActive(qo.c_2 completion);

    /**
     * Runs block in a transaction on db, suspending through continuation.
     */
    Object runInTransaction(ReaderViewModel db, functions.SuspendFunction2 block, so.i_2 continuation);
}
