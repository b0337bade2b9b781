package crypto.registry;

import app.dispatch8.SupportUtils;
import functions.IndexedFunction;

public final class RegistryInitializer {
    // Runs once, when the class is loaded.
    static {
        // This call runs only when this class is first initialized.
        SupportUtils.createLazy(new IndexedFunction(7));
    }
}
