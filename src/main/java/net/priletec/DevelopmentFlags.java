package net.priletec;

/**
 * Set to the `true` value of `io.ktor.development` system property, or `false` when the property is unset or not equal to `true`.
 */
public abstract class DevelopmentFlags {

    static {

        String val = System.getProperty("io.ktor.development");
        // Only a case-insensitive "true" enables development mode. Any other value, or no
        // property, gives false.
        DEVELOPMENT_MODE = val != null && Boolean.parseBoolean(val);

    }

    public static final boolean DEVELOPMENT_MODE;
}
