/*
 * Resume state for SetRepository.lockTables. It keeps the query performer, current table, table
 * array, index, count, version and latest result, and invokeSuspend re-enters lockTables with
 * null, 0 and this continuation.
 */
package app.dispatch8;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TableLockContinuation extends ContinuationImpl {
    public QueryPerformer database;
    public String table;
    public String[] tables;
    public int index;
    public int count;
    public int version;
    public Object result;
    public int label;
    public final SetRepository owner;

    public TableLockContinuation(SetRepository owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SetRepository.lockTables(this.owner, null, 0, this);
    }
}
