package app.constants;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Holds the shared dispatchers: defaultOptions for I/O work, defaultSettings for the main thread.
 * The instance is the only object created, in the static initializer.
 */
public final class AppConstants {
    public final CoroutineDispatcher defaultOptions = Dispatchers.getIO();
    public final MainCoroutineDispatcher defaultSettings = Dispatchers.getMain();
    public static final AppConstants instance;

    static {
        AppConstants constants = new AppConstants();
        instance = constants;
    }
}
