package app.text;

/**
 * Used by app.theme3.AudioColors.toString: a builder started with, or appended, the given parts in
 * order.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String... parts) {
        StringBuilder builder = new StringBuilder();
        appendAll(builder, parts);
        return builder;
    }

    public static void appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
    }

    // Their names to app.colors.PostViewColors.toString.
    public static StringBuilder start(String... parts) {
        return of(parts);
    }

    public static void append(StringBuilder builder, String... parts) {
        appendAll(builder, parts);
    }
}
