package app.di;

/**
 * Wraps one ServiceFactory in a final field, set at construction.
 */
public final class ModuleHolder {

    public final ServiceFactory module;

    public ModuleHolder(ServiceFactory module) {
        this.module = module;
    }

}
