package tagmanager2;

import java.util.HashMap;

/**
 * The Tag Manager's custom functions, made once per class name (CustomEvaluatorStub): the
 * variable value providers and the tag executors that a container names.
 */
public final class ConstraintsListener {
    public static final HashMap evaluators = new HashMap();
    public static final HashMap executors = new HashMap();

    private ConstraintsListener() {
    }

    /** A new [type] of the class named [className], or null when there is no such class of that type. */
    public static Object instantiate(Class<?> type, String className) {
        try {
            Class<?> named = Class.forName(className);
            if (!type.isAssignableFrom(named)) {
                return null;
            }
            return named.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
