/*
 * Reads an InputStream into a single byte array. readAllBytes fills a queue of growing chunks, and
 * concatChunks joins them into one array of the exact length read. The total is capped at
 * 2147483639 bytes. A stream that still has data at that point makes readAllBytes throw
 * OutOfMemoryError instead of returning a cut-off result.
 */
package app.io;

import app.executors.Image2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Helper {@link InputStream} utility methods.
 *
 */
public abstract class ByteStreams {

    static {
        new FeatureFlagLambda();
    }

    /** Concatenates the queued chunks into a single array of {@code totalLength} bytes. */
    public static byte[] concatChunks(ArrayDeque<byte[]> arrays, int totalLength) {
        if (arrays.isEmpty()) {
            return new byte[0];
        }
        byte[] first = arrays.remove();
        // When the first chunk already holds exactly totalLength bytes, it is returned without a
        // copy.
        if (first.length == totalLength) {
            return first;
        }
        // Arrays.copyOf copies the first chunk and pads it with zeros. Example: chunks of 128 and
        // 512 bytes with totalLength 300 give 128 bytes copied first, remaining 172, and then 172
        // bytes from the second chunk written at offset 128.
        byte[] result = Arrays.copyOf(first, totalLength);
        int remaining = totalLength - first.length;
        while (remaining > 0) {
            // This needs the queued chunks to add up to at least totalLength; otherwise
            // removeFirst throws NoSuchElementException. readAllBytes always queues at least that
            // many bytes.
            byte[] next = arrays.removeFirst();
            int count = Math.min(remaining, next.length);
            System.arraycopy(next, 0, result, totalLength - remaining, count);
            remaining -= count;
        }
        return result;
    }


    /**
     * Reads all remaining bytes from an input stream.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ArrayDeque<byte[]> arrayDeque = new ArrayDeque<>(20);
        // Integer.highestOneBit(0) is 0, so this works out to min(8192, max(128, 0)) = 128, and
        // the first chunk is 128 bytes.
        int bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int totalRead = 0;
        // The cap keeps the joined array within 2147483639 bytes. Each chunk is trimmed so the
        // total never passes that value.
        while (totalRead < 2147483639) {
            int chunkSize = Math.min(bufferSize, 2147483639 - totalRead);
            byte[] chunk = new byte[chunkSize];
            arrayDeque.add(chunk);
            int offset = 0;
            while (offset < chunkSize) {
                int read = inputStream.read(chunk, offset, chunkSize - offset);
                if (read == -1) {
                    // On end of stream only totalRead bytes are kept, so the unfilled tail of the
                    // last chunk is dropped.
                    return concatChunks(arrayDeque, totalRead);
                }
                offset += read;
                totalRead += read;
            }
            // Small buffers grow fourfold, larger ones double.
            bufferSize = Image2.toInt((long) bufferSize * (bufferSize < 4096 ? 4 : 2));
        }
        // After reaching the cap, one more byte is read as a probe; any data there means the input
        // does not fit in an array.
        if (inputStream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return concatChunks(arrayDeque, 2147483639);
    }

}
