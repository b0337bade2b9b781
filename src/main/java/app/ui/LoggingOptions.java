/*
 * Stateless value type whose instances are all interchangeable: equals accepts any LoggingOptions
 * and rejects null, hashCode is one constant, and toString returns one fixed string.
 */
package app.ui;

public final class LoggingOptions {
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LoggingOptions) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 1269983555;
    }

    @Override
    public final String toString() {
        return "MLKitLoggingOptions{libraryName=vision-common, enableFirelog=true, firelogEventType=1}";
    }
}
