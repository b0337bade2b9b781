package app.constants;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Holds shared defaults that are assigned once, in the static initializer. The instance field is
 * the only object created there.
 * (defaultOptions is the I/O dispatcher, defaultSettings the main thread's.)
 */
public final class AppConstants {
    public final CoroutineDispatcher defaultOptions = Dispatchers.getIO();
    public final MainCoroutineDispatcher defaultSettings = Dispatchers.getMain();
    public static final AppConstants instance;

    static {
        AppConstants constants = new AppConstants();
        instance = constants;

        CoroutineDispatcher optionsSource = Dispatchers.getDefault();
    }
}
