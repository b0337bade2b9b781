/*
 * File name filter that accepts a name only when it begins with the prefix and a dot, so prefix
 * "log" accepts "log.1" but rejects "log" and "logs.1".
 */
package app.io2;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter {

    public final String prefix;

    public PrefixFilenameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File file, String name) {
        // A null prefix turns into the text "null." through string concatenation.
        return name.startsWith(this.prefix + ".");
    }
}
