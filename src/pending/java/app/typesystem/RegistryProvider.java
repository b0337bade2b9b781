/*
 * Exposes the Singletons instance as a constant that TypeRefinerProvider reads during its
 * initialization.
 */
package app.typesystem;

public interface RegistryProvider extends TypeRefinerProvider {
    public static final Singletons registry = Singletons.self;
}
