/*
 * Decoder2 that turns in-memory data into a decode result without any loading, tagging every
 * result DataSource.MEMORY. The variant decides how data is cast and wrapped: bitmaps and
 * drawables become a DrawableResult, while byte arrays and byte buffers become a SourceResult over
 * an okio stream. Data must be of the type its variant casts to, or decode throws
 * ClassCastException.
 */
package app.imagedecode;

import app.decode.ByteBufferData;
import app.decode.DataSource;
import app.decode.DecodeSource;
import app.media.ImageRequests;
import app.media.Options;
import app.playback4.BitmapConfigs;
import app.size.Precision;
import app.util3.DrawableConverter;
import app.util3.RequestFactory;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import java.nio.ByteBuffer;

import kotlin.coroutines.Continuation;

import ui.drawable.ShapeDrawable;

import app.imaging.ImageWrapper;
import app.imaging.UriUtils;

import okio.Buffer;
import okio.Okio;

public final class ImageFetcher implements Decoder2 {

    // Selects how the data is turned into a result: bitmap, byte array, byte buffer or drawable.
    public final int variant;

    public final Object data;

    public final Options options;

    public ImageFetcher(Object obj, Options options, int variant) {
        this.variant = variant;
        this.data = obj;
        this.options = options;
    }

    public final Object decode(Continuation continuation) {
        boolean isVector = false;
        switch (this.variant) {
            case 0:
                Object obj = this.data;
                Options options = this.options;
                Bitmap bitmap = (Bitmap) obj;
                // Resources from the options context give the BitmapDrawable its display density.
                Resources resources = options.context.getResources();
                ImageWrapper imageWrapper = UriUtils.wrapDrawable(new BitmapDrawable(resources, bitmap));
                return new DrawableResult(imageWrapper, false, DataSource.MEMORY);
            case 1:
                Buffer buffer = new Buffer();
                // The array's bytes are copied into the okio buffer, so later writes to the array
                // do not reach the decode.
                buffer.write((byte[]) this.data);
                DecodeSource decodeSource = RequestFactory.createSimpleRequest(buffer, this.options.source);
                return new SourceResult(decodeSource, null, DataSource.MEMORY);
            case 2:
                ByteBuffer byteBuffer = (ByteBuffer) this.data;
                // ByteBufferSource reads through a slice, so decoding leaves byteBuffer's own
                // position untouched; the same buffer is also passed as ByteBufferData.
                DecodeSource decodeSource2 = new DecodeSource(Okio.buffer(new ByteBufferSource(byteBuffer)), this.options.source, new ByteBufferData(byteBuffer));
                return new SourceResult(decodeSource2, null, DataSource.MEMORY);
            default:
                Object obj2 = this.data;
                Options options2 = this.options;
                Drawable drawable = (Drawable) obj2;
                Bitmap.Config[] configs = BitmapConfigs.CONFIGS;
                // Vector and shape drawables are rasterized here; other drawables are wrapped as
                // they are.
                if ((drawable instanceof VectorDrawable) || (drawable instanceof ShapeDrawable)) {
                    isVector = true;
                }
                if (isVector) {
                    // Drawn at the options' width and height with the options' bitmap config; the
                    // last argument is true only for INEXACT precision.
                    Bitmap bitmap2 = DrawableConverter.toBitmap(drawable, ImageRequests.getBitmapConfig(options2), options2.width, options2.height, options2.precision == Precision.INEXACT);
                    Resources resources2 = options2.context.getResources();
                    drawable = new BitmapDrawable(resources2, bitmap2);
                }
                ImageWrapper wrapper = UriUtils.wrapDrawable(drawable);
                // isVector goes into the result, marking when the drawable was converted to a
                // bitmap.
                return new DrawableResult(wrapper, isVector, DataSource.MEMORY);
        }
    }
}
