package net.ralnera;

import shared.SharedCompanion;

public abstract class CharPairs {
    public static final SharedCompanion table = new SharedCompanion(7);

    // Reads two chars as one 14-bit value: high 7 bits, then low 7 bits.
    public static final int readCharPair(int index, String chars) {
        // For example, chars 1 and 2 give 1*128+2 = 130. index + 1 must be in range.
        return (chars.charAt(index) << 7) + chars.charAt(index + 1);
    }
}
