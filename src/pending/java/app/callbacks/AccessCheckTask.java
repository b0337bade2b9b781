/*
 * Runs a queued permission check for one controller request. If the controller is still connected,
 * the request is checked against the stored session command, or against the numeric command held
 * in flags when no session command was given. A refused request gets a CommandResult of -4 sent
 * back under code. An allowed one runs the handler for owner. A disconnected controller gets
 * neither.
 */
package app.callbacks;

import app.auth.ParallelCollector;

public final class AccessCheckTask implements Runnable {
    public final ConnectionState session;
    public final int code;
    public final PlayerSession owner;
    public final MediaCommand request;
    public final int flags;
    public final CommandHandler action;
    public final TrackSelectorHolder host;

    public AccessCheckTask(TrackSelectorHolder host, MediaCommand request, ConnectionState session, int code, int flags, CommandHandler action, PlayerSession owner) {
        this.host = host;
        this.request = request;
        this.session = session;
        this.code = code;
        this.flags = flags;
        this.action = action;
        this.owner = owner;
    }

    public final void run() {
        ParallelCollector gate = this.host.connections;
        MediaCommand r = this.request;
        boolean allow;
        if (gate.isConnected(r)) {
            ConnectionState connection = this.session;
            int wire = this.code;
            if (connection != null) {
                // A non-null session command takes precedence, so flags is ignored whenever
                // session is set.
                allow = gate.hasSessionCommand(r, connection);
            } else {
                allow = gate.hasSessionCommandCode(r, this.flags);
            }

            if (!allow) {
                TrackSelectorHolder.sendResult(r, wire, new CommandResult(-4));
            } else {
                this.action.execute(this.owner, r, wire);
            }
        }
    }
}
