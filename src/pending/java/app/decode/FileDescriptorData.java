/*
 * Wraps an AssetFileDescriptor as a DiscoverScreenKt subtype, keeping the exact reference passed
 * in.
 */
package app.decode;

import android.content.res.AssetFileDescriptor;

import app.util3.DiscoverScreenKt;

public final class FileDescriptorData extends DiscoverScreenKt {
    public final AssetFileDescriptor descriptor;

    public FileDescriptorData(AssetFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
