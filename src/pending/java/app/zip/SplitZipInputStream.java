/*
 * Reads zip data from one file or from a set of split parts, using a single RandomAccessFile that
 * is replaced as reading moves from part to part. seekToEntry opens the part an entry starts on
 * and seeks to its local header offset, and a read that comes up short moves on to the next part.
 * currentFile must already be open before seekToEntry, openSplit or read is called.
 */
package app.zip;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import zipmodel.ZipEntryHeader;

public final class SplitZipInputStream extends ComicHandler {
    public File baseFile;
    public int baseSplitIndex;
    public RandomAccessFile currentFile;
    public int currentSplitIndex;
    public boolean isSplitArchive;
    public byte[] singleByteBuffer;

    @Override
    public final void seekToEntry(ZipEntryHeader header) throws IOException {
        if (this.isSplitArchive && this.currentSplitIndex != header.diskNumberStart) {
            openSplit(header.diskNumberStart);
            // The index changes only after openSplit succeeds, so a missing part leaves it
            // pointing at the file that is still open.
            this.currentSplitIndex = header.diskNumberStart;
        }
        this.currentFile.seek(header.localHeaderOffset);
    }

    @Override
    public final void close() throws IOException {
        RandomAccessFile randomAccessFile = this.currentFile;
        if (randomAccessFile != null) {
            randomAccessFile.close();
        }
    }

    public final void openSplit(int splitIndex) throws IOException {
        File fileToOpen = this.baseFile;
        // Example: with baseSplitIndex 3, index 0 opens name.z01, index 8 opens name.z09 and index
        // 9 opens name.z10, while index 3 opens baseFile itself.
        if (splitIndex != this.baseSplitIndex) {
            // split parts are named <name>.z01, <name>.z02, ..., <name>.z10, ...
            String canonicalPath = this.baseFile.getCanonicalPath();
            String str = splitIndex >= 9 ? ".z" : ".z0";
            StringBuilder sb = new StringBuilder();
            sb.append(canonicalPath.substring(0, canonicalPath.lastIndexOf(".")));
            sb.append(str);
            sb.append(splitIndex + 1);
            fileToOpen = new File(sb.toString());
        }
        // When the part is missing, the current file stays open and the FileNotFoundException
        // names the path.
        if (fileToOpen.exists()) {
            this.currentFile.close();
            this.currentFile = new RandomAccessFile(fileToOpen, "r");
            return;
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("zip split file does not exist: ");
        sb2.append(fileToOpen);
        throw new FileNotFoundException(sb2.toString());
    }

    @Override
    public final int read() throws IOException {
        byte[] bArr = this.singleByteBuffer;
        if (read(bArr, 0, bArr.length) == -1) {
            return -1;
        }
        // The mask gives a value from 0 to 255, so a data byte of 0xFF is never mistaken for -1 at
        // end of input.
        return this.singleByteBuffer[0] & 0xff;
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        return read(bArr, 0, bArr.length);
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        int read = this.currentFile.read(bArr, i, i2);
        // continue with the next split file when the current one runs out
        if ((read != i2 || read == -1) && this.isSplitArchive) {
            // Each call switches parts at most once: asked for 100 bytes with 30 left, it opens
            // the next part and reads up to 70 more at offset i + 30. A -1 from the first read
            // counts as 0 bytes.
            openSplit(this.currentSplitIndex + 1);
            this.currentSplitIndex++;
            if (read < 0) {
                read = 0;
            }
            int read2 = this.currentFile.read(bArr, i + read, i2 - read);
            if (read2 > 0) {
                read += read2;
            }
        }
        return read;
    }
}
