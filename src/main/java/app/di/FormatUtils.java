package app.di;

import kotlin.reflect.KClass;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;

/**
 * String helpers that toString methods call. Only the members that callers use
 * stand here.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    /**
     * The value between prefix and suffix, e.g. wrap(3, "Downloaded(daysUntilExpiration=", ")")
     * gives "Downloaded(daysUntilExpiration=3)".
     */
    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Whether value, lowercased in locale, equals other (ReleaseFlagReader's build type check);
     * message is the compiler's name of the lowercasing.
     */
    public static boolean lowercaseEquals(String value, java.util.Locale locale, String message, String other) {
        return value.toLowerCase(locale).equals(other);
    }

    /**
     * The prefix followed by the class, e.g. the message "No module registered for class X" of an
     * audio SDK module that the SDK's module registry does not hold.
     */
    public static String prefixed(KClass<?> clazz, String prefix) {
        return prefix + clazz;
    }

    /**
     * Adds a factory definition to the module, under its class (as Koin's factory and viewModel
     * declarations do): each lookup runs the definition again. The mini player's Koin list
     * (app/di/miniplayer/MiniplayerModules.kt) registers its view model so.
     */
    public static void register(BeanDefinition<?> definition, Module module) {
        module.indexPrimaryType(new FactoryInstanceFactory<>(definition));
    }
}
