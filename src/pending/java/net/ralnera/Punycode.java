/*
 * Holds Punycode constants and helpers: the ACE prefix string, bias adaptation, and the mapping
 * from digit values to characters.
 */
package net.ralnera;

import shared.SharedCompanion;
import text.Encoding;

public abstract class Punycode {
    public static final Encoding ACE_PREFIX;

    static {
        Encoding companion = Encoding.Companion;
        ACE_PREFIX = SharedCompanion.fromString("xn--");
    }

    /**
     * Example: delta 1000, 2 points, not first: 500, then 750, one division gives 21 and k 36,
     * then 756/59 = 12, so the bias is 48.
     */
    public static int adaptBias(int delta, int numPoints, boolean firstTime) {
        int delta2 = firstTime ? delta / 700 : delta / 2;
        int delta3 = delta2 / numPoints + delta2;
        int k = 0;
        while (delta3 > 455) {
            delta3 /= 35;
            k += 36;
        }
        int i = delta3 * 36;
        int t = delta3 + 38;
        return i / t + k;
    }

    // Maps 0..25 to 'a'..'z' and 26..35 to '0'..'9'.
    public static int encodeDigit(int i) {
        if (i < 26) {
            return i + 97;
        }
        if (i >= 36) {
            throw new IllegalStateException("unexpected digit: " + i);
        }
        // Example: 26 + 22 = 48, the character code of '0'.
        return i + 22;
    }
}
