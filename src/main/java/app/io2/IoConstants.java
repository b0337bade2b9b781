/*
 * Shared I/O constants: the platform's path separator and a UTF-8 charset, which is also used as
 * the default charset.
 */
package app.io2;

import java.io.File;
import java.nio.charset.Charset;

public abstract class IoConstants {
    public static final String separator = File.separator;

    public static final Charset utf8Charset = Charset.forName("UTF-8");

    public static final Charset defaultCharset = utf8Charset;
}
