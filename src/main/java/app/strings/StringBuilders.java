package app.strings;

/**
 * Used by app.config3.ConfigBuilder.toString: a builder started with, or appended, the given parts
 * in order.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder create(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static void append(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }
}
