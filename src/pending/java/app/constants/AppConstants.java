package app.constants;

import fs.o0_2;

import app.di2.n_2;

import ns.d_2;
import ns.e_2;

/**
 * Holds shared defaults that are assigned once, in the static initializer. The instance field is
 * the only object created there.
 */
public final class AppConstants {
    public static final d_2 defaultOptions;
    public static final gs.d_2 defaultSettings;
    public static final AppConstants instance;

    static {
        AppConstants constants = new AppConstants();
        instance = constants;

        e_2 optionsSource = o0_2.a;
        defaultSettings = n_2.a;
        defaultOptions = d_2.F;
    }
}
