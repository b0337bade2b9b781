/*
 * Builds a lookup from AppTheme ordinals to small case numbers: LIGHT maps to 1, DARK to 2 and
 * AUTOMATIC to 3.
 */
package app.profile.screen;

import nl.garnolin.donaldduck.domain.apptheme.AppTheme;

public abstract class AppThemeOrdinalMap {
    // Maps each theme's ordinal to its switch case label.
    public static final int[] $SwitchMap$nl$garnolin$donaldduck$domain$apptheme$AppTheme;

    static {
        // Sizing by values().length gives every ordinal an index; an ordinal left unset keeps 0,
        // which matches none of the labels.
        int[] mapping = new int[AppTheme.values().length];
        try {
            // Catching NoSuchFieldError lets class setup finish when a constant is absent from the
            // loaded AppTheme; only that entry is skipped.
            mapping[AppTheme.LIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppTheme.DARK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppTheme.AUTOMATIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nl$garnolin$donaldduck$domain$apptheme$AppTheme = mapping;
    }
}
