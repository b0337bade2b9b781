/*
 * Holds one shared default ActionContinuation, created once at class load.
 */
package config.defaults;

import settings.ActionContinuation;

public abstract class Defaults {
    public static final ActionContinuation DEFAULT_CONFIG = new ActionContinuation(10);
}
