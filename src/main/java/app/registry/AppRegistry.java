/*
 * Holds one process-wide raw HashMap and a mutable static InstallLoader.
 */
package app.registry;

import install.InstallLoader;

import java.util.HashMap;

public abstract class AppRegistry {

    public static final HashMap cache = new HashMap();

    public static InstallLoader loader;

}
