/*
 * Creates an OpenHelper from the given CallExchange.
 */
package app.database2;

public interface OpenHelperFactory {
    OpenHelper open(CallExchange callExchange);
}
