/*
 * Shared option keys for the request method: GET, the request default, and an absent value.
 */
package net.ixrino;

import app.collections.OptionKey;

public abstract class HttpMethods {
    public static final OptionKey GET = new OptionKey("GET");
    public static final OptionKey DEFAULT = new OptionKey(RequestDefaults.DEFAULT);
    public static final OptionKey NONE = new OptionKey(null);
}
