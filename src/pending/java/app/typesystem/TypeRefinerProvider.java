package app.typesystem;

public interface TypeRefinerProvider {
    /**
     * Set once during interface initialization, so every reader gets the same instance.
     */
    public static final TypeRefinerImpl instance = createInstance();

    static TypeRefinerImpl createInstance() {
        // Touches the registry so it is initialized before the default value is handed out.
        RegistryProvider.registry.getClass();
        return Singletons.defaultValue;
    }

}
