/*
 * Single-method decoder in Kotlin suspend style: decode receives the caller's Continuation and
 * returns its result as Object.
 */
package app.imagedecode;

import kotlin.coroutines.Continuation;

public interface Decoder2 {
    Object decode(Continuation continuation);
}
