/*
 * Wraps a failure to open an external URL, under a fixed message.
 */
package app.auth6;

public final class ExternalUrlException extends AuthException {
    public ExternalUrlException(Exception exc) {
        super("Error in opening external url out of the loginWebView", exc);
    }
}
