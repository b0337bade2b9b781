package app.decode;

import app.imagedecode.ImageDecodeRequest;

import app.media.Options;
import app.media.ImageRequests;

import app.util.AccessibilityUtils;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import semaphore.BitmapPool;

/**
 * Creates a {@link Decoder2} that decodes with {@link android.graphics.ImageDecoder} when the
 * requested config is ARGB_8888 or HARDWARE and a source can be created.
 */
public final class ImageDecoderFactory implements DecoderFactory {
    public final BitmapPool bitmapPool;

    public ImageDecoderFactory(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final Decoder2 create(ImageDecodeRequest request, Options options) {
        Bitmap.Config config = ImageRequests.getConfig(options);
        ImageDecoder.Source source;
        // Only ARGB_8888 and HARDWARE qualify. createSource runs only after the config matches,
        // and a null source also gives null.
        if ((config == Bitmap.Config.ARGB_8888 || config == Bitmap.Config.HARDWARE)
                && (source = AccessibilityUtils.createSource(request.context, options, false)) != null) {
            return new ImageSourceDecoder(source, request.context, options, bitmapPool);
        }
        return null;
    }

}
