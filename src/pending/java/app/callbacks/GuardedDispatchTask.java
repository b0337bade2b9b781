/*
 * Runs a player command for one controller request after checking it against the connection gate.
 * A refused request gets a CommandResult of -4, sent under flags. An allowed one is recorded as an
 * interaction on owner. Then it is either run at once or queued under its command code. Here code
 * is the command being checked and queued, and flags is the value handed on to sendResult and the
 * handler.
 */
package app.callbacks;

import app.auth.ParallelCollector;
import app.loader.ItemLoader;

public final class GuardedDispatchTask implements Runnable {
    public final TrackSelectorHolder host;
    public final MediaCommand request;
    public final int code;
    public final int flags;
    public final PlayerSession owner;
    public final CommandHandler action;

    public final void run() {
        ParallelCollector gate = this.host.connections;
        MediaCommand r = this.request;
        int wire = this.code;
        if (!gate.hasPlayerCommand(r, wire)) {
            TrackSelectorHolder.sendResult(r, this.flags, new CommandResult(-4));
        } else {
            PlayerSession s = this.owner;
            ItemLoader loader = s.itemLoader;
            s.registerInteraction(r);
            // Dereferences itemLoader, so a null loader throws NullPointerException after the
            // interaction has already been registered.
            loader.getClass();
            CommandHandler action = this.action;
            // Code 27 is executed at once; other codes are handed to the queue as a callback.
            if (wire == 27) {
                action.execute(s, r, this.flags);
                // Command 27 still gets a queue entry, but it carries an empty Payload instead of
                // the handler, because the handler has already run.
                gate.enqueue(r, wire, new Payload());
            } else {
                // The lambda captures s, r and this, so the handler sees the same session and
                // request when the queue later runs it.
                gate.enqueue(r, wire, () -> action.execute(s, r, this.flags));
            }
        }
    }

    public GuardedDispatchTask(TrackSelectorHolder host, MediaCommand request, int code, int flags, PlayerSession owner, CommandHandler action) {
        this.host = host;
        this.request = request;
        this.code = code;
        this.flags = flags;
        this.owner = owner;
        this.action = action;
    }
}
