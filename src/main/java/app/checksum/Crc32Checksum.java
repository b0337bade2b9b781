/*
 * Holds three int words that each update(byte) advances through a shared CRC-32 table and a
 * multiply-add step; nextByte reads one byte from the third word without changing any state.
 */
package app.checksum;

public final class Crc32Checksum {

    public static final int[] crcTable;

    public final int[] state = new int[3];

    // CRC-32 lookup table for the reflected polynomial 0xEDB88320
    static {
        crcTable = new int[256];
        for (int i = 0; i < 256; i++) {
            int crc = i;
            for (int j = 0; j < 8; j++) {
                if ((crc & 1) == 1) {
                    crc = (crc >>> 1) ^ 0xEDB88320;
                } else {
                    crc = crc >>> 1;
                }
            }
            crcTable[i] = crc;
        }
    }

    /**
     * The cast keeps bits 8 to 15 of the product, so only the low 16 bits of state[2] affect the
     * result; bit 1 is set before multiplying.
     */
    public final byte nextByte() {
        int index1 = state[2] | 2;
        return (byte) (index1 * (index1 ^ 1) >>> 8);
    }

    // Mixes one byte into the three state words
    public final void update(byte input) {
        int[] keys = this.state;
        int key0 = keys[0];
        int crc0 = keys[0] = crcTable[(input ^ key0) & 0xFF] ^ (key0 >>> 8);
        int key1 = keys[1] = (keys[1] += crc0 & 0xFF) * 134775813 + 1;
        int key2 = keys[2];
        keys[2] = crcTable[(key2 ^ (byte) (key1 >> 24)) & 0xFF] ^ (key2 >>> 8);
    }

}
