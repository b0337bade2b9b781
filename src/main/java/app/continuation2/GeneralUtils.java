package app.continuation2;

/**
 * Held nowhere in the first commit; written from its caller (app.theme3.AudioColors.toString): the
 * builder's text with the two last parts appended. [finish] is the same step, as
 * app.config3.ConfigBuilder.toString calls it.
 */
public final class GeneralUtils {
    private GeneralUtils() {
    }

    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String finish(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
