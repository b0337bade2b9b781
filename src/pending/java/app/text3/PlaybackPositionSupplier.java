/*
 * Deferred call that, when invoked, asks the stored Brush for progressAt the stored position. The
 * Brush must also implement ProgressListener, or the cast throws ClassCastException.
 */
package app.text3;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.graphics.Brush;
import graphics.ProgressListener;

public final class PlaybackPositionSupplier implements Function0 {
    public final Brush source;
    public final long position;

    public PlaybackPositionSupplier(Brush brush, long position) {
        this.source = brush;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        long position = this.position;
        return ((ProgressListener) this.source).progressAt(position);
    }
}
