/*
 * Holds a picture payload with its type code, MIME type, description, dimensions, colour depth,
 * colour count and raw bytes, and compares instances by value. readFrom consumes a sequential
 * input in one fixed order, so the stream layout must match that order. b passes only the picture
 * type and bytes to the output.
 */
package app.media.id3;

import app.coroutines.u_2;

import app.util.z_2;

import x5.h0_2;
import x5.j0_2;
import x5.l0_2;
import x5.p_2;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class PictureFrame implements j0_2 {

    public final int pictureType;
    public final String mimeType;
    public final String description;
    public final int width;
    public final int height;
    public final int colorDepth;
    public final int colorCount;
    public final byte[] data;

    public PictureFrame(int pictureType, String mimeType, String description, int width, int height, int colorDepth, int colorCount, byte[] data) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.colorDepth = colorDepth;
        this.colorCount = colorCount;
        this.data = data;
    }

    /**
     * Reads in strict order: the picture type; the MIME type and the description, each taking a
     * value read just before it, with US-ASCII and UTF-8 respectively; then width, height, depth,
     * colour count and data length. The MIME text is passed through l0_2.l. A negative data length
     * makes the array allocation throw NegativeArraySizeException.
     */
    public static PictureFrame readFrom(z_2 input) {
        int pictureType = input.g();
        String mimeType = l0_2.l(input.s(input.g(), StandardCharsets.US_ASCII));
        String description = input.s(input.g(), StandardCharsets.UTF_8);
        int width = input.g();
        int height = input.g();
        int colorDepth = input.g();
        int colorCount = input.g();
        int pictureDataLength = input.g();
        byte[] pictureData = new byte[pictureDataLength];
        input.e(pictureData, 0, pictureDataLength);
        return new PictureFrame(pictureType, mimeType, description, width, height, colorDepth, colorCount, pictureData);
    }

    @Override
    public void b(h0_2 output) {
        output.a(pictureType, data);
    }

    @Override
    public p_2 a() {
        return null;
    }

    @Override
    public byte[] c() {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PictureFrame other = (PictureFrame) obj;
        // The strings are compared with equals on this frame's own values, so both must be
        // non-null here; the byte arrays are compared by content.
        return pictureType == other.pictureType
                && mimeType.equals(other.mimeType)
                && description.equals(other.description)
                && width == other.width
                && height == other.height
                && colorDepth == other.colorDepth
                && colorCount == other.colorCount
                && Arrays.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        // Starts from 17 * 31 = 527 and multiplies by 31 after each field, so for pictureType 3
        // the seed is (527 + 3) * 31 = 16430. Each string goes through u_2.f with the running
        // value.
        int result = (527 + pictureType) * 31;
        int withMimeType = u_2.f(mimeType, result, 31);
        int withFields = ((((u_2.f(description, withMimeType, 31) + width) * 31 + height) * 31 + colorDepth) * 31 + colorCount) * 31;
        return Arrays.hashCode(data) + withFields;
    }

    @Override
    public String toString() {
        return "Picture: mimeType=" + mimeType + ", description=" + description;
    }
}
