/*
 * Immutable pairing of a destination id with the Bundle of arguments for it.
 */
package app.navigation.args;

import android.os.Bundle;

public final class NavEntry {

    public final int destinationId;

    public final Bundle arguments;

    public NavEntry(int destinationId, Bundle arguments) {
        this.destinationId = destinationId;
        this.arguments = arguments;
    }
}
