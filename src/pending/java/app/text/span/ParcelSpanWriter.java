/*
 * Wraps the Parcel that span styles are written to, one byte tag or value at a time, and has
 * matching readers for text units and packed longs. The caller sets parcel before any call and
 * obtains and recycles it outside this class.
 */
package app.text.span;

import android.os.Parcel;

import c2.w_2;

import app.database3.v_2;
import app.database3.x_2;

public final class ParcelSpanWriter {
    public Parcel parcel;

    /**
     * Low six bits below 16 are returned as stored. Otherwise they come back one higher: for
     * example, low bits 0x25 (37) become 38.
     */
    public long readPackedLong() {
        // the value is read but not used
        int colorConstant = w_2.h;
        long packedClearBits = parcel.readLong();
        long lowBits = 0x3fL & packedClearBits;
        if (lowBits < 16L) {
            return packedClearBits;
        }
        // low six bits of 16 and above are stored one lower
        return packedClearBits & ~0x3fL | lowBits + 1L;
    }

    /**
     * Reverses writeTextUnit. Byte 1 or 2 selects 4294967296 or 8589934592 and a float is read
     * after it. Any other byte returns v_2.c without reading a float.
     */
    public long readTextUnit() {
        Parcel source = parcel;
        byte readType = source.readByte();
        long typeBits;
        if (readType == 1) {
            typeBits = 4294967296L;
        } else if (readType == 2) {
            typeBits = 8589934592L;
        } else {
            typeBits = 0L;
        }
        if (x_2.a(typeBits, 0L)) {
            return v_2.c;
        }
        return r3.w_2.m(source.readFloat(), typeBits);
    }

    /**
     * Writes a type byte: 1 or 2 for the two recognised type values, 0 otherwise. The float from
     * v_2.c follows only when the type from v_2.b is nonzero.
     */
    public void writeTextUnit(long value) {
        long type = v_2.b(value);
        boolean unspecified = x_2.a(type, 0L);
        int b = 0;
        if (!unspecified) {
            if (x_2.a(type, 4294967296L)) {
                b = 1;
            } else if (x_2.a(type, 8589934592L)) {
                b = 2;
            }
        }
        writeType((byte) b);
        if (!x_2.a(v_2.b(value), 0L)) {
            writeFloat(v_2.c(value));
        }
    }

    public void writeFloat(float f6) {
        this.parcel.writeFloat(f6);
    }

    public void writeType(byte b) {
        this.parcel.writeByte(b);
    }
}
