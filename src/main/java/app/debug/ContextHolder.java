/*
 * Wraps a single Android Context in an immutable public field for passing around.
 */
package app.debug;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
