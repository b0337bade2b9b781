/*
 * create builds a new StreamDecoder on every call from the request's context and options. It never
 * returns null, and each decoder it builds shares the same bitmap pool and decode format given to
 * this factory.
 */
package app.decode;

import app.media.Options;

import semaphore.BitmapPool;

import app.imagedecode.ImageDecodeRequest;

public final class StreamDecoderFactory implements DecoderFactory {
    public final BitmapPool bitmapPool;
    public final DecodeFormat decoderOptions;

    public StreamDecoderFactory(BitmapPool bitmapPool, DecodeFormat decoderOptions) {
        this.bitmapPool = bitmapPool;
        this.decoderOptions = decoderOptions;
    }

    @Override
    public final Decoder2 create(ImageDecodeRequest request, Options options) {
        return new StreamDecoder(request.context, options, bitmapPool, decoderOptions);
    }
}
