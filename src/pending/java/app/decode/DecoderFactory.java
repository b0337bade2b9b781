/*
 * Builds a Decoder2 from an image decode request and its options.
 */
package app.decode;

import app.imagedecode.ImageDecodeRequest;

import app.media.Options;

public interface DecoderFactory {
    Decoder2 create(ImageDecodeRequest request, Options options);
}
