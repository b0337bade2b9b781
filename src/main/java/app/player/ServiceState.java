/*
 * Holds a connected flag and a session flow as plain mutable fields.
 */
package app.player;

import kotlinx.coroutines.flow.Flow;

public final class ServiceState {
    public boolean connected;
    public Flow session;
}
