/*
 * Builds a message by putting arguments in place of each "%s" in a template, without failing on a
 * bad argument. Each argument is first turned into a string inside the args array itself, so a
 * caller's explicit array ends up holding the strings. A null argument becomes "null". A toString
 * that throws is logged as a warning and replaced by a marker naming the object's class, identity
 * hash and exception class.
 */
package app.util3;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class StringFormats {
    public static String lenientFormat(String template, Object... args) {
        for (int i = 0; i < args.length; i++) {

            if (args[i] == null) {
                args[i] = "null";
            } else {
                try {
                    args[i] = args[i].toString();
                } catch (Exception e) {
                    String objectToString = args[i].getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(args[i]));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for " + objectToString, e);
                    args[i] = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
        }
        // The initial capacity guesses 16 characters per argument; the builder grows if that is
        // too small.
        StringBuilder builder = new StringBuilder(template.length() + (16 * args.length));
        int templateStart = 0;
        int i = 0;
        // Example: template "%s" with args 1 and 2 appends "1", finds no second placeholder and
        // stops with i at 1. The rest block then gives "1 [2]". With fewer arguments than
        // placeholders, extra "%s" markers stay literal.
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());

        // Arguments without a placeholder are appended in brackets
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
