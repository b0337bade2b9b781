/*
 * Static entry points that forward database work to one shared PlatformCompat. execute passes a
 * CancellationSignal through callWithSignal, and executeWithoutCancel calls callSuspending with a
 * true flag and no signal.
 */
package app.dispatch8;

import android.os.CancellationSignal;

import java.util.concurrent.Callable;

import app.compat.PlatformCompat;
import nl.garnolin.mcdpg.amalia.media.data.playback.db.MediaDatabase_Impl;

public abstract class DatabaseCalls {
    /**
     * One instance shared by every caller of both methods.
     */
    public static final PlatformCompat dispatcher = new PlatformCompat(19);

    public static final Object execute(MediaDatabase_Impl db, CancellationSignal cancellationSignal, Callable block, kotlin.coroutines.Continuation continuation) {
        return dispatcher.callWithSignal(db, cancellationSignal, block, continuation);
    }

    public static final Object executeWithoutCancel(MediaDatabase_Impl db, Callable block, kotlin.coroutines.Continuation continuation) {
        return dispatcher.callSuspending(db, true, block, continuation);
    }
}
