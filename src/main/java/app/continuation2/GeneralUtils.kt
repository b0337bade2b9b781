/*
 * Builds strings by appending ints, longs, booleans, chars and strings onto a StringBuilder, and
 * forwards one key-value pair to an AnalyticsTracker. Methods that create a builder start it with
 * the prefix and append the rest in argument order. Methods that take a builder append to it in
 * place, so the caller's builder keeps the added text, and the returned string includes any text
 * it held before. finish and appendAndBuild only delegate to appendTwoStrings.
 */
package app.continuation2

import analytics2.AnalyticsTracker

/**
 * Small helper functions.
 */
object GeneralUtils {

    /**
     * Sends a one-entry map under the action name to, so each call tracks exactly one pair.
     */
    fun putPair(key: String, value: String, tracker: AnalyticsTracker, to: String) {
        tracker.trackAction(to, mapOf(key to value))
    }

    fun appendFlags(
        builder: StringBuilder,
        first: Boolean,
        separator: String,
        second: Boolean,
        suffix: String
    ) {
        // Booleans append as true or false, so true, ",", false, ";" adds true,false; to the
        // builder.
        builder.append(first).append(separator).append(second).append(suffix)
    }

    /**
     * offset counts back from the end: in a list of 5, offset 1 reads index 4, the last element,
     * and offset 0 or above 5 throws IndexOutOfBoundsException.
     */
    fun getFromEnd(offset: Int, list: ArrayList<*>): Any? = list[list.size - offset]

    fun concatWithChar(c: Char, prefix: String, input: String): String =
        StringBuilder(prefix).append(input).append(c).toString()

    fun joinIntsAndStrings(a: Int, b: Int, prefix: String, separator: String): String =
        StringBuilder(prefix).append(a).append(separator).append(b).toString()

    fun appendInt(a: Int, sb: String): String =
        StringBuilder(sb).append(a).toString()

    fun concat(a: String, b: String): String = a + b

    fun appendIntAndChar(builder: StringBuilder, b: Int, c: Char): String {
        builder.append(b)
        builder.append(c)
        return builder.toString()
    }

    @JvmStatic
    fun appendTwoStrings(builder: StringBuilder, s: String, t: String): String {
        builder.append(s)
        builder.append(t)
        return builder.toString()
    }

    /** appendTwoStrings' name to app.colors.PostViewColors.toString. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, s: String, t: String): String = appendTwoStrings(builder, s, t)

    fun appendAllStrings(sb: StringBuilder, a: String, b: String, c: String, d: String): String {
        sb.append(a)
        sb.append(b)
        sb.append(c)
        sb.append(d)
        return sb.toString()
    }

    fun buildLabelBuilder(a: Int, b: Int, prefix: String, mid: String, suffix: String): StringBuilder =
        StringBuilder(prefix).append(a).append(mid).append(b).append(suffix)

    fun buildIntPairBuilder(a: Int, prefix: String, suffix: String): StringBuilder =
        StringBuilder(prefix).append(a).append(suffix)

    fun buildLongPairBuilder(a: Long, prefix: String, suffix: String): StringBuilder =
        StringBuilder(prefix).append(a).append(suffix)

    /** The step that app.config3.ConfigBuilder.toString calls. */
    @JvmStatic
    fun finish(builder: StringBuilder, s: String, t: String): String = appendTwoStrings(builder, s, t)
}
