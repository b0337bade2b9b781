/*
 * Decodes a run-length coded four-colour bitmap into int colours. decodeRows reads variable-length
 * nibble codes, each giving a run length and one of four palette entries, and fills every second
 * row of destination, one pass for even rows and one for odd. The static helpers pick a table
 * entry with a fallback and put a four-bit alpha into a colour.
 */
package app.image.decode;

import app.util.y_2;

import android.graphics.Rect;

import java.util.Arrays;

public final class LosslessPixelDecoder {
    public int[] codes;
    public Rect clipRect;
    public boolean isFinished;
    public boolean isInterlaced;
    public int stride;
    public int groupCount;
    public int lastDistance = -1;
    public int lastCode = -1;
    public final int[] palette = new int[4];

    public static int lookupOrFirst(int[] table, int index) {
        // Out-of-range indexes, negative ones included, fall back to the first entry; an empty
        // table then throws ArrayIndexOutOfBoundsException.
        if (index >= 0 && index < table.length) return table[index];
        return table[0];
    }

    public static int withAlphaNibble(int color, int alphaNibble) {
        // Multiplying by 17 spreads nibbles 0 to 15 over 0 to 255: nibble 8 gives alpha 136 and
        // nibble 15 gives 255, while the low 24 bits are kept.
        return (color & 0xFFFFFF) | ((alphaNibble * 17) << 24);
    }

    // Decodes every second line of the run-length coded bitmap, starting at line 0 or 1.
    public final void decodeRows(y_2 rowStream, boolean packedGroups, Rect imageRect, int[] destination) {
        int width = imageRect.width();
        int height = imageRect.height();
        // Row starts at 1 when packedGroups is false and at 0 when true; destination is laid out
        // row by row with stride width, so it needs at least width times height entries.
        int row = !packedGroups ? 1 : 0;
        int destinationOffset = row * width;

        while (true) {
            int column = 0;

            while (true) {
                int commandCode = 1;
                int commandValue = 0;
                int value;
                int paletteIndex;

                // Nibbles are read until the code is long enough; a run length below 4 fills the rest of the line.
                while (true) {
                    if (commandValue >= commandCode || commandCode > 64) {
                        paletteIndex = commandValue & 3;
                        // A single nibble 6 stops here with value 6 ≥ code 4, giving palette index
                        // 2 and run 1; nibbles 0, 9, 3 reach 147 ≥ 64 after the third, giving
                        // index 3 and run 36.
                        value = commandValue < 4 ? width : commandValue >> 2;
                        break;
                    }

                    // When rowStream.b() is below 4, decoding ends mid-row and the rest of
                    // destination keeps its old contents.
                    if (rowStream.b() < 4) {
                        paletteIndex = -1;
                        value = 0;
                        break;
                    }

                    commandValue = (commandValue << 4) | rowStream.i(4);
                    commandCode <<= 2;
                }

                if (paletteIndex < 0) return;

                int count = Math.min(value, width - column);
                if (count > 0) {
                    int endOffset = destinationOffset + count;
                    Arrays.fill(destination, destinationOffset, endOffset, palette[paletteIndex]);
                    column += count;
                    destinationOffset = endOffset;
                }

                if (column >= width) {
                    row += 2;
                    if (row >= height) return;

                    destinationOffset = row * width;
                    rowStream.c();
                    break;
                }
            }
        }
    }
}
