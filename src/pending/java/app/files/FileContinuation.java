/*
 * Suspension frame for PuzzleEventSource.downloadAndUnzip that carries the File and PageRequest
 * across suspensions. invokeSuspend records the resumed value, sets the sign bit of state and
 * calls downloadAndUnzip again with the archive, a null second argument and this frame.
 */
package app.files;

import app.database.PuzzleEventSource;
import app.download2.PageRequest;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileContinuation extends ContinuationImpl {
    public File file;

    public PageRequest response;

    public final PuzzleEventSource archive;

    public FileContinuation(PuzzleEventSource puzzleEventSource, Continuation continuation) {
        super(continuation);
        this.archive = puzzleEventSource;
    }

    public int state;
    public Object result;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit is added on top of the existing bits; state 2 becomes -2147483646.
        this.state |= Integer.MIN_VALUE;
        return PuzzleEventSource.downloadAndUnzip(this.archive, null, this);
    }
}
