/*
 * Reads the value held by a pending result token and, when there is one, applies it to owner for
 * the stored request. Both branches of kind do the same work. Case 0 only adds an explicit
 * dereference of owner before the token is read. A null value is skipped silently, so nothing is
 * applied.
 */
package app.callbacks;

import app.control.PendingResult;

public final class ResultDispatchTask implements Runnable {
    public final PlayerSession owner;
    public final PendingResult token;
    public final MediaCommand request;
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                // The value is cast to ByteChannelHolder, so a token holding any other non-null
                // type throws ClassCastException here.
                ByteChannelHolder value = (ByteChannelHolder) PlayerSession.resultOf(this.token);
                if (value != null) {
                    this.owner.applyResult(this.request, value);
                }
                return;
            case 0:
                PlayerSession s = this.owner;
                // Makes a null owner fail with NullPointerException before resultOf is called, not
                // after.
                s.getClass();
                ByteChannelHolder result = (ByteChannelHolder) PlayerSession.resultOf(this.token);
                MediaCommand req = this.request;
                if (result != null) {
                    s.applyResult(req, result);
                }

        }
    }

    public ResultDispatchTask(PlayerSession owner, PendingResult token, MediaCommand request, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.token = token;
        this.request = request;
    }
}
