/*
 * Table mapping each constant of the imported locale enum, by ordinal, to a small case number: NL
 * to 1, FR to 2, and all others to 0.
 */
package app.model;

import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale;

public abstract class LocaleSwitchMap {
    public static final int[] $SwitchMap$nl$garnolin$mcdpg$amalia$model$AmaliaSdkLocale;

    static {
        int[] mapping = new int[AmaliaSdkLocale.values().length];
        // NoSuchFieldError is caught so that class setup still succeeds if the enum lacks this
        // constant, leaving its slot at 0.
        try {
            mapping[AmaliaSdkLocale.NL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AmaliaSdkLocale.FR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$nl$garnolin$mcdpg$amalia$model$AmaliaSdkLocale = mapping;
    }
}
