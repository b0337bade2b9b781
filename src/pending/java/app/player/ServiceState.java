package app.player;

import app.auth2.DataFlow;

/**
 * Mutable connection flag and current session, with no synchronisation of its own.
 */
public final class ServiceState {
    public boolean connected;
    public DataFlow session;
}
