/*
 * Holds one eagerly created instance of itself and the default TypeRefinerImpl.
 */
package app.typesystem;

public final class Singletons {
    public static final Singletons self = new Singletons();
    public static final TypeRefinerImpl defaultValue = new TypeRefinerImpl();
}
