/*
 * Builds a Decoder2 for a data object from decode Options and an ImageLoader2.
 */
package app.imagedecode;

import app.media.Options;

import app.imaging.ImageLoader2;

public interface DecoderFactory {
    Decoder2 create(Object data, Options options, ImageLoader2 imageLoader);
}
