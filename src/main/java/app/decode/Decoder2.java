/*
 * Contract for a decode step that suspends through a Kotlin coroutine continuation.
 */
package app.decode;

import kotlin.coroutines.Continuation;

public interface Decoder2 {
    Object decode(Continuation completionHandler);
}
