/*
 * Suspension frame for PuzzleEventSource.unzipFile that keeps a File across suspensions.
 * invokeSuspend records the resumed value, sets the sign bit of state and calls unzipFile on
 * archive again with null and this frame.
 */
package app.files;

import app.database.PuzzleEventSource;

import java.io.File;

import net.lingala.zip4j.exception.ZipException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ZipContinuation extends ContinuationImpl {
    public File file;

    public final PuzzleEventSource archive;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.archive.unzipFile(null, this);
    }

    public int state;
    public Object result;

    public ZipContinuation(PuzzleEventSource puzzleEventSource, Continuation continuation) {
        super(continuation);
        this.archive = puzzleEventSource;
    }
}
